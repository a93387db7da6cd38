/*
 * Handles the delete-exported-backup API message as a chain task whose sync signature is the
 * owning base's sync id. Its run goes through the async backup around advice to run_aroundBody2,
 * which adds the log-safe around advice, and only then reaches run_aroundBody0. That body creates
 * the API event for the message id. It then calls access$3 on the base with the message and a new
 * completion, and that completion publishes the event and advances the chain.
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
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageEvent;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageMsg;

class DatabaseBackupBase$5 extends ChainTask {

    final DatabaseBackupBase base;
    private final APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg;

    DatabaseBackupBase$5(DatabaseBackupBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        // The finally block makes the mask-words after advice run even when the thread-context
        // after advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Every task built from the same base reports the same signature, and getName returns that
        // value too.
        return base.getSyncId();
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new DatabaseBackupBase$5$AjcClosure3(args));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(DatabaseBackupBase$5 self, SyncTaskChain chain) {
        // The event is tied to the request through the message id and is published later by the
        // completion, not here.
        APIDeleteExportedDatabaseBackupFromBackupStorageEvent evt = new APIDeleteExportedDatabaseBackupFromBackupStorageEvent(self.msg.getId());

        DatabaseBackupBase.access$3(self.base, self.msg,
                new DatabaseBackupBase$5$1(self, chain, new AsyncBackup[0], evt, chain));
    }

    // Wraps the run body in the log-safe around advice.
    static final void run_aroundBody2(DatabaseBackupBase$5 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new DatabaseBackupBase$5$AjcClosure1(args));
    }
}
