/*
 * Chain task that exports a database backup from backup storage under the owning
 * DatabaseBackupBase's sync id. When the chain runs it, run applies SetThreadContextAspect's
 * before advice. AsyncBackupAspect's around advice then reaches run_aroundBody2, which wraps
 * run_aroundBody0 in LogSafeAspect. The body builds the reply event and starts the export through
 * DatabaseBackupBase.access$2 with a DatabaseBackupBase$3$1 completion, which publishes the event
 * and advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageEvent;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageMsg;

class DatabaseBackupBase$3 extends ChainTask {

    final DatabaseBackupBase databaseBackupBase;

    private final APIExportDatabaseBackupFromBackupStorageMsg msg;


    DatabaseBackupBase$3(final DatabaseBackupBase databaseBackupBase, final AsyncBackup backup,
                         final AsyncBackup[] backups,
                         final APIExportDatabaseBackupFromBackupStorageMsg msg) {
        super(backup, backups);
        this.databaseBackupBase = databaseBackupBase;
        this.msg = msg;
        // try/finally makes the PassMaskWordsAspect after advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Every task created by the same DatabaseBackupBase reports that base's sync id as its
        // signature.
        return databaseBackupBase.getSyncId();
    }

    @Override
    public void run(final SyncTaskChain chain) {
        // AsyncBackupAspect wraps run_aroundBody2, which wraps run_aroundBody0 in LogSafeAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new DatabaseBackupBase$3$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // Name and sync signature are the same string.
        return getSyncSignature();
    }

    static final void run_aroundBody0(DatabaseBackupBase$3 self, SyncTaskChain chain) {
        // The event is keyed by the API message id and handed to the completion, not published
        // here.
        final APIExportDatabaseBackupFromBackupStorageEvent evt = new APIExportDatabaseBackupFromBackupStorageEvent(self.msg.getId());
        // chain is passed twice, as the completion's backup argument with an empty backup array
        // and as the chain to advance. run itself never calls chain.next; the completion does.
        DatabaseBackupBase.access$2(self.databaseBackupBase, self.msg,
                new DatabaseBackupBase$3$1(self, chain, new AsyncBackup[0], evt, chain));
    }

    static final void run_aroundBody2(DatabaseBackupBase$3 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        // LogSafeAspect's around advice proceeds into run_aroundBody0 via
        // DatabaseBackupBase$3$AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new DatabaseBackupBase$3$AjcClosure1(args));
    }
}
