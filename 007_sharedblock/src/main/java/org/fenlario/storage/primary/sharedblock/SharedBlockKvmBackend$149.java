/*
 * Completion for an agent command run inside a While loop. Both success and failure just call done
 * on the loop completion, so the loop moves to its next item whatever the outcome, and neither the
 * response nor the error is kept. Each entry point runs the SetThreadContextAspect before-advice
 * and then AsyncBackupAspect with AjcClosure3 or AjcClosure7. When run, those closures call
 * success_aroundBody2 or fail_aroundBody6. Those methods go through CompletionSingleCallAspect
 * with AjcClosure1 or AjcClosure5, whose run reaches the body methods.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$149 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {

    private final WhileCompletion val$whileCompletion;
    final SharedBlockKvmBackend this$0;

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$149$AjcClosure3(new Object[]{this, rsp}));
    }

    /**
     * The response is not read; success only advances the loop.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$149 self, SharedBlockKvmCommands.AgentRsp rsp) {
        self.val$whileCompletion.done();
    }

    /**
     * Wraps self and rsp in AjcClosure1 so CompletionSingleCallAspect controls whether the body
     * runs.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$149 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$149$AjcClosure1(new Object[]{self, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$149$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The error code is neither recorded nor passed on, so a failure here looks the same to the
     * loop as a success.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$149 self, ErrorCode errorCode) {
        self.val$whileCompletion.done();
    }

    /**
     * Wraps self and errorCode in AjcClosure5 for CompletionSingleCallAspect, mirroring the
     * success path.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$149 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$149$AjcClosure5(new Object[]{self, errorCode}));
    }

    SharedBlockKvmBackend$149(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockKvmBackend;
        this.val$whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
