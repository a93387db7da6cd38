/*
 * Handles the host's response to the create-template-from-volume command that
 * CreateTemporaryTemplateFlow sends, and moves that flow's trigger on. The overridden success and
 * fail first run SetThreadContextAspect's before advice. They then hand a closure to
 * AsyncBackupAspect's around advice, with this completion and the result or error in its state.
 * The static SingleCall methods do the same through CompletionSingleCallAspect's around advice.
 * onSuccess and onFail hold the actual effects on the shared reply, the flow and the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class CreateTemplateRspCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.CreateTemplateFromVolumeRsp> {
    /**
     * The flow whose success flag onSuccess sets; CreateTemporaryTemplateFlow.rollback reads that
     * flag to decide whether the temporary template must be deleted.
     */
    final CreateTemporaryTemplateFlow flow;
    /**
     * Reply owned by the caller of the flow; onSuccess writes the size reported by the host into
     * it.
     */
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final FlowTrigger trigger;

    CreateTemplateRspCompletion(CreateTemporaryTemplateFlow flow, AsyncBackup backup, AsyncBackup[] backups, CreateTemplateFromVolumeOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.reply = reply;
        this.trigger = trigger;
        // Applies HasThreadContextAspect's after advice to the completion once every field has
        // been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.CreateTemplateFromVolumeRsp result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two-slot state: slot 0 is this completion and slot 1 the response, in the same layout
        // the SingleCall methods build.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = result;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CreateTemplateRspCompletionClosure3(state));
    }

    /**
     * Records the host-reported size on the reply and marks the flow successful before calling
     * next(), so a rollback set off by any later step already sees success as true and deletes the
     * template.
     */
    static final void onSuccess(CreateTemplateRspCompletion self, SharedBlockKvmCommands.CreateTemplateFromVolumeRsp result) {
        self.reply.setActualSize(result.actualSize);
        self.flow.success = true;
        self.trigger.next();
    }

    static final void onSuccessSingleCall(CreateTemplateRspCompletion self, SharedBlockKvmCommands.CreateTemplateFromVolumeRsp result) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = result;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CreateTemplateRspCompletionClosure1(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CreateTemplateRspCompletionClosure7(state));
    }

    /**
     * Passes the error straight to the trigger; the flow's success stays false, so its rollback
     * issues no delete.
     */
    static final void onFail(CreateTemplateRspCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void onFailSingleCall(CreateTemplateRspCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CreateTemplateRspCompletionClosure5(state));
    }
}
