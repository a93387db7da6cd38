/*
 * Finishes deleting a database backup once the tracked asynchronous steps are done. The done
 * callback hands its body to AsyncBackupAspect's around advice, which enters done_aroundBody0
 * through DatabaseBackupBase$12$AjcClosure1. That body deletes the DatabaseBackupVO row only when
 * no DatabaseBackupStorageRefVO still names the backup. It then passes every registered
 * DeleteDatabaseBackupExtensionPoint to a consumer and reports success to the caller's completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;
import org.fenlario.header.storage.database.backup.DatabaseBackupVO;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupExtensionPoint;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;

class DatabaseBackupBase$12 extends WhileDoneCompletion {

    /**
     * Enclosing object; supplies the plugin registry and the dbf used for removal.
     */
    final DatabaseBackupBase databaseBackupBase;

    private final DeleteDatabaseBackupMessage msg;

    private final Completion completion;


    DatabaseBackupBase$12(final DatabaseBackupBase databaseBackupBase, final AsyncBackup backup,
                          final AsyncBackup[] backups, final DeleteDatabaseBackupMessage msg,
                          final Completion completion) {
        super(backup, backups);
        this.databaseBackupBase = databaseBackupBase;
        this.msg = msg;
        this.completion = completion;
        // Thread-context after advice runs last in the constructor, after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs in done_aroundBody0, wrapped by the AsyncBackupAspect around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DatabaseBackupBase$12$AjcClosure1(args));
    }

    /**
     * Each DeleteDatabaseBackupExtensionPoint from the plugin registry is handed to a
     * DatabaseBackupBase$12$1 consumer built with this message.
     */
    private void afterDeleteDatabaseBackup() {
        databaseBackupBase.pluginRgty.getExtensionList(DeleteDatabaseBackupExtensionPoint.class)
                .forEach(new DatabaseBackupBase$12$1(this, msg));
    }

    static final void done_aroundBody0(DatabaseBackupBase$12 self, ErrorCodeList errorCodeList) {
        // The row is kept while any storage reference remains. For example, a backup still held on
        // one of two storages survives, and it is removed only when zero reference rows match its
        // UUID.
        if(!Q.New(DatabaseBackupStorageRefVO.class).eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, self.msg.getDatabaseBackupUuid()).isExists()) {
            // The data'backup not in any backup storage, delete it
            self.databaseBackupBase.dbf.removeByPrimaryKey(self.msg.getDatabaseBackupUuid(), DatabaseBackupVO.class);
        }

        // Extensions run and success is reported in both cases; the collected error list changes
        // neither.
        self.afterDeleteDatabaseBackup();
        self.completion.success();
    }
}
