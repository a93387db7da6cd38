/*
 * Per-host callback for the lock request that SharedBlockKvmBackend$151 sends to each other host.
 * Success and failure both end in done() on the While loop's per-host completion, so one failing
 * host does not stop the others. A failure is only recorded: its ErrorCode is appended to the
 * ErrorCodeList that every host callback of the same run shares with the loop's final handler, and
 * that handler decides the flow's outcome. Each public entry first runs the thread-context aspect
 * and then the async-backup aspect; the inner body methods then go through the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$151$1 extends Completion {
    /**
     * Completion handed to this host's step by the While loop; calling done() on it marks the step
     * as finished for this host.
     */
    private final WhileCompletion completion;
    /**
     * One list shared by all host callbacks of a run; SharedBlockKvmBackend$151$2 fails the flow
     * with its first entry.
     */
    private final ErrorCodeList errList;
    final SharedBlockKvmBackend$151 outer;

    SharedBlockKvmBackend$151$1(SharedBlockKvmBackend$151 outer, AsyncBackup parent, AsyncBackup[] children, WhileCompletion completion, ErrorCodeList errList) {
        super(parent, children);
        this.outer = outer;
        this.completion = completion;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$151$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$151$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // actual body of success(), reached through the aspect closures
    static final void success_aroundBody0(SharedBlockKvmBackend$151$1 self) {
        self.completion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$151$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$151$1$AjcClosure1(new Object[]{self}));
    }

    // actual body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(SharedBlockKvmBackend$151$1 self, ErrorCode errorCode) {
        // The error is recorded rather than passed on, so this host's step still counts as
        // finished and the failure only shows once every host has been tried.
        self.errList.getCauses().add(errorCode);
        self.completion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$151$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$151$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
