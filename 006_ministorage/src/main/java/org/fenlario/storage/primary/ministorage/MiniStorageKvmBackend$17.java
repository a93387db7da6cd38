/*
 * Completion that passes success or failure straight on to another Completion. Each call goes
 * through a fixed chain. First SetThreadContextAspect before-advice runs. Then AsyncBackupAspect
 * around-advice runs, and its closure reaches the *_aroundBody2/6 stage. That stage wraps the call
 * in CompletionSingleCallAspect around-advice, whose closure reaches the innermost body. Only the
 * innermost body touches the wrapped completion. The closure classes carry the callback, and for
 * fail the error code, from one stage to the next.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.CompletionSingleCallAspect;

class MiniStorageKvmBackend$17 extends org.fenlario.header.core.Completion {
    final MiniStorageKvmBackend backend;
    /**
     * Downstream completion; it receives exactly the success or fail that reaches the innermost
     * body.
     */
    private final org.fenlario.header.core.Completion completion;

    MiniStorageKvmBackend$17(MiniStorageKvmBackend backend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.Completion completion) {
        this.backend = backend;
        this.completion = completion;
        super(backup, backups);
        // Runs HasThreadContextAspect after-advice on the new instance, so the advice sees the
        // fully set fields.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure holds only this instance, since success has no arguments; the rest of the
        // chain continues inside the around advice.
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17$AjcClosure3(new java.lang.Object[]{this}));
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$17 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17$AjcClosure1(new java.lang.Object[]{ajc$this}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$17 callback) {
        // Innermost stage. It is reached only when both around advices proceed, and it forwards
        // success to the wrapped completion.
        callback.completion.success();
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        org.fenlario.header.errorcode.ErrorCode code = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure array is {this, code}, and the inner stages read the error code back from
        // index 1.
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17$AjcClosure7(new java.lang.Object[]{this, code}));
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$17 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17$AjcClosure5(new java.lang.Object[]{ajc$this, errorCode}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$17 callback, org.fenlario.header.errorcode.ErrorCode errorCode) {
        // Passes the original error code through unchanged; no new error is wrapped around it.
        callback.completion.fail(errorCode);
    }
}
