/*
 * Relays the result of a commit-volume-as-image call to another ReturnValueCompletion captured at
 * construction. success passes the CommitVolumeAsImageRsp on unchanged, and fail passes the
 * ErrorCode on unchanged. Each call first runs the thread-context before advice. It then runs the
 * around advice of AsyncBackupAspect with a closure that calls the SingleCall method, which gives
 * a second closure to the around advice of CompletionSingleCallAspect. Only that inner closure
 * reaches the Body method that notifies the captured completion, so the captured completion hears
 * nothing unless both advices proceed.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockImageStoreKvmBackend$3 extends ReturnValueCompletion<SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp> {

    final /* synthetic */ SharedBlockImageStoreKvmBackend this$0;
    /**
     * Held with a raw type, so success(ret) compiles whatever type argument the caller used, and
     * the response object is handed over as is.
     */
    private final /* synthetic */ ReturnValueCompletion val$completion;

    SharedBlockImageStoreKvmBackend$3(SharedBlockImageStoreKvmBackend sharedBlockImageStoreKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockImageStoreKvmBackend;
        this.val$completion = returnValueCompletion;
        // Called after both fields are stored, so the after advice receives a fully set
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockImageStoreKvmBackend$3$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockImageStoreKvmBackend$3$AjcClosure7(args));
    }

    static final void successBody(SharedBlockImageStoreKvmBackend$3 self, SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp ret) {
        // Nothing is read from ret or added to it. The captured completion receives exactly the
        // response that this completion was given.
        self.val$completion.success(ret);
    }

    static final void successSingleCall(SharedBlockImageStoreKvmBackend$3 self, SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp ret) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockImageStoreKvmBackend$3$AjcClosure1(args));
    }

    static final void failBody(SharedBlockImageStoreKvmBackend$3 self, ErrorCode errorCode) {
        // The error is passed on unchanged. No reply is built here, and answering any message is
        // left to the captured completion.
        self.val$completion.fail(errorCode);
    }

    static final void failSingleCall(SharedBlockImageStoreKvmBackend$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockImageStoreKvmBackend$3$AjcClosure5(args));
    }
}
