/*
 * Receives the answer to a no-failure agent ping, and on either outcome advances the workflow; a
 * success is also recorded in the shared psIsAlreadyMounted array. Each callback passes through
 * two layers of around advice. success and fail first call the AsyncBackupAspect advice with a
 * single-call closure, whose run invokes successSingleCall or failSingleCall. Those call the
 * CompletionSingleCallAspect advice with a body closure, whose run reaches successBody or
 * failBody. Every state array is [this completion, value], and each closure reads only slot 1.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PingAgentCompletion extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp> {
    final PingAgentFlow flow;
    /**
     * This is the same array object PingAgentFlow was given, so a write to element 0 is seen by
     * every holder of that array.
     */
    private final Boolean[] psIsAlreadyMounted;
    private final FlowTrigger trigger;

    PingAgentCompletion(PingAgentFlow flow, AsyncBackup backup, AsyncBackup[] backups, Boolean[] psIsAlreadyMounted,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.psIsAlreadyMounted = psIsAlreadyMounted;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
        // The SetThreadContextAspect before advice runs ahead of both around-advice layers.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new PingAgentSuccessSingleCallClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new PingAgentFailSingleCallClosure(state));
    }

    // original body of success()
    static final void successBody(PingAgentCompletion completion,
            BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp returnValue) {
        // The ping response is ignored. Only the success path sets the flag, so a failed ping
        // leaves element 0 as it was.
        completion.psIsAlreadyMounted[0] = true;
        completion.trigger.next();
    }

    static final void successSingleCall(PingAgentCompletion completion,
            BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
        // This is the second layer: the CompletionSingleCallAspect advice wraps successBody
        // through PingAgentSuccessBodyClosure.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = completion;
        state[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new PingAgentSuccessBodyClosure(state));
    }

    // original body of fail(): a failed ping does not stop the flow
    static final void failBody(PingAgentCompletion completion, ErrorCode errorCode) {
        // The error code is discarded, and trigger.fail is never called from this class.
        completion.trigger.next();
    }

    static final void failSingleCall(PingAgentCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = completion;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new PingAgentFailBodyClosure(state));
    }
}
