/*
 * Turns an extend-logical-volume reply into a plain Completion: success drops the
 * ExtendLogicalVolumeRsp and calls the wrapped completion's success, and fail passes the ErrorCode
 * on unchanged. Each outcome passes two aspect layers before it reaches its body. success or fail
 * calls the AsyncBackupAspect around advice with a closure. That closure calls the matching
 * SingleCallBody method, which calls the CompletionSingleCallAspect around advice with a second
 * closure. Only the second closure reaches successBody or failBody. Each state array holds this
 * instance at index 0 and the response or error at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ExtendVolumeCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ExtendLogicalVolumeRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * The caller's completion, and the only object told the outcome; on success it gets no
     * payload, so the response never reaches it.
     */
    private final Completion completion;

    ExtendVolumeCompletion(SharedBlockKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        // Called as the constructor's last step, after both fields are assigned, so the advice is
        // given an instance whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        // The SetThreadContextAspect before advice runs ahead of the AsyncBackupAspect layer on
        // every success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ExtendVolumeSuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ExtendVolumeFailClosure(state));
    }

    /**
     * Innermost success step: rsp is accepted but ignored, so the caller learns only that the
     * extension finished.
     */
    static final void successBody(ExtendVolumeCompletion self, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        self.completion.success();
    }

    static final void successSingleCallBody(ExtendVolumeCompletion self, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ExtendVolumeSuccessBodyClosure(state));
    }

    static final void failBody(ExtendVolumeCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void failSingleCallBody(ExtendVolumeCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ExtendVolumeFailBodyClosure(state));
    }
}
