/*
 * Completion that reports the outcome of the delete-exported-backup operation: it publishes the
 * API event through the base's bus and then calls next on the chain, after storing the error code
 * on the event when the operation failed. Unlike the completion nested in the chain task, its
 * methods carry no around advice.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageEvent;

class DatabaseBackupBase$6$1 extends Completion {

    final DatabaseBackupBase$6 callback;
    private final APIDeleteExportedDatabaseBackupFromBackupStorageEvent evt;
    private final SyncTaskChain chain;

    DatabaseBackupBase$6$1(DatabaseBackupBase$6 callback, AsyncBackup backup, AsyncBackup[] backups, APIDeleteExportedDatabaseBackupFromBackupStorageEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.callback = callback;
        this.evt = evt;
        this.chain = chain;
    }

    @Override
    public void success() {
        callback.base.bus.publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        callback.base.bus.publish(evt);
        chain.next();
    }
}
