/*
 * Always ends the wrapped ReturnValueCompletion in failure. If the step it watches succeeds, it
 * fails with the error stored at construction; if that step fails, it fails with the new error
 * instead. Both callbacks first run the thread-context before-advice, then AsyncBackupAspect and
 * then CompletionSingleCallAspect around the static bodies. This is the same layering as the
 * cancel-job completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$6$1 extends Completion {

    final VolumeBackupKvmBackend$6 outer;
    private final ReturnValueCompletion completion;

    /**
     * This error is reported only when the watched step succeeds.
     */
    private final ErrorCode errorCode;

    VolumeBackupKvmBackend$6$1(VolumeBackupKvmBackend$6 outer, AsyncBackup parent, AsyncBackup[] parents, ReturnValueCompletion completion, ErrorCode errorCode) {
        super(parent, parents);
        this.outer = outer;
        this.completion = completion;
        this.errorCode = errorCode;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Calls proceed through AjcClosure3, then success_aroundBody2 with its single-call advice,
        // then AjcClosure1, and finally success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupKvmBackend$6$1$AjcClosure3(new Object[]{this}));
    }

    // body of success(): the original error is still passed on
    static final void success_aroundBody0(VolumeBackupKvmBackend$6$1 self) {
        self.completion.fail(self.errorCode);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Calls proceed through AjcClosure7, then fail_aroundBody6, then AjcClosure5, and finally
        // fail_aroundBody4, and the error code travels along in each closure's state.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VolumeBackupKvmBackend$6$1$AjcClosure7(new Object[]{this,errorCode}));
    }

    // body of fail(), run inside the woven aspects
    static final void fail_aroundBody4(VolumeBackupKvmBackend$6$1 self, ErrorCode errorCode) {
        // The stored error is not used here, so the caller receives the failed step's error rather
        // than the one held since construction.
        self.completion.fail(errorCode);
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$6$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VolumeBackupKvmBackend$6$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$6$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VolumeBackupKvmBackend$6$1$AjcClosure5(new Object[]{self,errorCode}));
    }
}
