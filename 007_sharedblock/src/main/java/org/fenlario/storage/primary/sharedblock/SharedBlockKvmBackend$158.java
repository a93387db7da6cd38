/*
 * Callback for a shared block ping to the host agent that never reports failure to its caller. A
 * good response and an agent error both end in completion.success(), and the error is only logged
 * at debug level together with psUuid. As in the other callbacks, each entry point runs
 * SetThreadContextAspect before-advice, then AsyncBackupAspect around advice, then
 * CompletionSingleCallAspect around advice, before the static body runs.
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

//ping
class SharedBlockKvmBackend$158 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend backend;
    private final Completion completion;
    /**
     * Used only to label the debug log line when a ping fails.
     */
    private final String psUuid;
    SharedBlockKvmBackend$158(SharedBlockKvmBackend backend, AsyncBackup backup,
                               AsyncBackup[] backups, final Completion completion, final String psUuid) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.psUuid = psUuid;
        // Runs the HasThreadContextAspect after-advice once completion and psUuid are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$158$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$158$AjcClosure7(args));
    }

    /**
     * The agent response is not inspected; any response that reaches this body counts as a
     * successful ping.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$158 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        self.completion.success();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$158 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$158$AjcClosure1(args));
    }

    /**
     * A failed ping is swallowed: any error code is written to the debug log as "ping
     * sblk[<psUuid>] failed but return success" plus its details, and the caller sees success.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$158 self, ErrorCode errorCode) {
        SharedBlockKvmBackend.logger.debug(String.format("ping sblk[%s] failed but return success, details: %s",
                self.psUuid, errorCode.getDetails()));
        self.completion.success();
    }

    /**
     * Second failure layer, entered from AjcClosure7; it hands the same error to
     * CompletionSingleCallAspect around advice, whose closure AjcClosure5 leads to
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$158 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$158$AjcClosure5(args));
    }
}
