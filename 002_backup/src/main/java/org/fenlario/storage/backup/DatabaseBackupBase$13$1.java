/*
 * Consumer that tells one DeleteDatabaseBackupExtensionPoint a backup was deleted. It passes the
 * backup UUID and the backup storage UUIDs, both read from the delete message held since
 * construction.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupExtensionPoint;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;

class DatabaseBackupBase$13$1 implements Consumer<DeleteDatabaseBackupExtensionPoint> {

    /**
     * Enclosing completion; stored here but not read by accept.
     */
    final DatabaseBackupBase$13 owner;

    private final DeleteDatabaseBackupMessage msg;


    DatabaseBackupBase$13$1(final DatabaseBackupBase$13 owner, final DeleteDatabaseBackupMessage msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    @ExceptionSafe
    public void accept(DeleteDatabaseBackupExtensionPoint ext) {
        ext.afterDeleteDatabaseBackup(msg.getDatabaseBackupUuid(), msg.getBackupStorageUuids());
    }
}
