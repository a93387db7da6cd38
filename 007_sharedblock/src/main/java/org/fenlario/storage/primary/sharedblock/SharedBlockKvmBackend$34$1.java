/*
 * Per-host callback for the loop that deactivates a shareable volume on each connected host.
 * Whether deactivation succeeds or fails, it calls done on the loop's WhileCompletion so the loop
 * moves on. On failure it first appends the error to the shared ErrorCodeList, which the loop's
 * final handler inspects. The public success and fail methods go through thread-context advice,
 * then async-backup advice, then single-call advice, before success_aroundBody0 or
 * fail_aroundBody4 does the work.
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

class SharedBlockKvmBackend$34$1 extends Completion {
    final SharedBlockKvmBackend$34 parent;

    private final WhileCompletion completion;

    /**
     * Shared with every other host's callback and with the loop's done handler, so errors from all
     * hosts collect in one list.
     */
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$34$1(SharedBlockKvmBackend$34 parent, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, ErrorCodeList errList) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.errList = errList;


        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$34$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$34$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$34$1 self) {
        self.completion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$34$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$34$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$34$1 self, ErrorCode errorCode) {
        // The error is recorded here instead of failing the flow, so the remaining hosts can still
        // be deactivated; the first recorded cause later decides why the flow fails.
        self.errList.getCauses().add(errorCode);
        self.completion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$34$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$34$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
