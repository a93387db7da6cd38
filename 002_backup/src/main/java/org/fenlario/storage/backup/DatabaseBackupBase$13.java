/*
 * Performs the same end-of-deletion step as DatabaseBackupBase$12, but with no aspect advice. When
 * done is called, it drops the DatabaseBackupVO row only if no DatabaseBackupStorageRefVO still
 * names the backup. It then passes each registered DeleteDatabaseBackupExtensionPoint to a
 * DatabaseBackupBase$13$1 consumer and finally reports success.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;
import org.fenlario.header.storage.database.backup.DatabaseBackupVO;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupExtensionPoint;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;

class DatabaseBackupBase$13 extends WhileDoneCompletion {

    final DatabaseBackupBase databaseBackupBase;

    private final DeleteDatabaseBackupMessage msg;

    private final Completion completion;


    DatabaseBackupBase$13(final DatabaseBackupBase databaseBackupBase, final AsyncBackup backup,
                          final AsyncBackup[] backups, final DeleteDatabaseBackupMessage msg,
                          final Completion completion) {
        super(backup, backups);
        this.databaseBackupBase = databaseBackupBase;
        this.msg = msg;
        this.completion = completion;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // A reference on any backup storage keeps the record; only zero matching rows lead to
        // removal.
        if(!Q.New(DatabaseBackupStorageRefVO.class).eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, msg.getDatabaseBackupUuid()).isExists()) {
            // The data'backup not in any backup storage, delete it
            DatabaseBackupBase._access$6(databaseBackupBase).removeByPrimaryKey(msg.getDatabaseBackupUuid(), DatabaseBackupVO.class);
        }

        // Extensions are notified and success is reported whether or not a row was removed;
        // errorCodeList is not read.
        afterDeleteDatabaseBackup();
        completion.success();
    }

    /**
     * The consumer carries the message, so each extension receives its backup UUID and its storage
     * UUIDs.
     */
    private void afterDeleteDatabaseBackup() {
        databaseBackupBase.pluginRgty.getExtensionList(DeleteDatabaseBackupExtensionPoint.class)
                .forEach(new DatabaseBackupBase$13$1(this, msg));
    }
}
