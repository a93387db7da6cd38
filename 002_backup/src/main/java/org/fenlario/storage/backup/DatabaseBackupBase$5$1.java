/*
 * Finishes the delete-export chain task by publishing its API event and then calling next on the
 * chain. Both success and fail pass through two layers of around advice. First the async backup
 * advice runs a closure that calls success_aroundBody2 or fail_aroundBody6, and that method wraps
 * the real body in the single-call advice through a second closure. Only the fail path stores the
 * error code on the event, so the published event carries the error on that path alone.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageEvent;

class DatabaseBackupBase$5$1 extends Completion {

    /**
     * Gives the bodies access to the owning task's base, whose bus publishes the event.
     */
    final DatabaseBackupBase$5 task;
    private final APIDeleteExportedDatabaseBackupFromBackupStorageEvent evt;
    /**
     * The chain this completion advances once the event is published.
     */
    private final SyncTaskChain chain;

    DatabaseBackupBase$5$1(DatabaseBackupBase$5 task, AsyncBackup backup, AsyncBackup[] backups, APIDeleteExportedDatabaseBackupFromBackupStorageEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.evt = evt;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DatabaseBackupBase$5$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the error code; the closure hands slot 1 on to
        // the fail body.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DatabaseBackupBase$5$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(DatabaseBackupBase$5$1 self) {
        // Publishing comes before next, so the event is out before the chain moves on to another
        // task.
        self.task.base.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the success body so the completion is only called once.
    static final void success_aroundBody2(DatabaseBackupBase$5$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DatabaseBackupBase$5$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(DatabaseBackupBase$5$1 self, ErrorCode errorCode) {
        // Setting the error before publishing makes the API event report the failure; the chain is
        // still advanced just as on success.
        self.evt.setError(errorCode);
        self.task.base.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the fail body so the completion is only called once.
    static final void fail_aroundBody6(DatabaseBackupBase$5$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DatabaseBackupBase$5$1$AjcClosure5(args));
    }
}
