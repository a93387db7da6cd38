/*
 * Completion for a backup export with no aspect advice. On success it fills the event with the
 * export URL, on failure with the error. It then publishes the event on the owner's base bus and
 * advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageEvent;

class DatabaseBackupBase$4$1 extends ReturnValueCompletion<String> {

    /**
     * Enclosing task; its base field supplies the bus used for publishing.
     */
    final DatabaseBackupBase$4 owner;

    private final APIExportDatabaseBackupFromBackupStorageEvent evt;

    private final SyncTaskChain chain;


    DatabaseBackupBase$4$1(final DatabaseBackupBase$4 owner, final AsyncBackup backup,
                           final AsyncBackup[] backups,
                           final APIExportDatabaseBackupFromBackupStorageEvent evt,
                           final SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.evt = evt;
        this.chain = chain;
    }

    @Override
    public void success(String exportUrl) {
        evt.setDatabaseBackupUrl(exportUrl);
        // On both paths the event is published before chain.next(), so the reply is out before the
        // chain moves on.
        owner.base.bus.publish(evt);

        chain.next();
    }

    /**
     * Failure mirrors success: the event carries the error instead of a URL, and the chain is
     * still advanced.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        owner.base.bus.publish(evt);

        chain.next();
    }
}
