/*
 * Receives the agent's response to the create-template-from-volume command for the
 * create-temporary-template flow step. On success it records the reported actual size on the
 * shared reply and reports the end of the step's progress range. It then marks the owning flow as
 * succeeded and advances the flow. On failure it fails the flow trigger. Both callbacks run
 * thread-context advice, then AsyncBackupAspect, then CompletionSingleCallAspect before their
 * bodies.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class MiniStorageKvmBackend$34$1$1 extends ReturnValueCompletion<MiniStorageKvmCommands.VolumeRsp> {

    final MiniStorageKvmBackend$34$1 flow;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final TaskProgressRange stage;
    private final FlowTrigger trigger;

    /**
     * The calling flow passes its outer completion as asyncBackup and an empty backups array. The
     * trigger is the one handed to the flow's run().
     */
    MiniStorageKvmBackend$34$1$1(MiniStorageKvmBackend$34$1 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, CreateTemplateFromVolumeOnPrimaryStorageReply reply, TaskProgressRange stage, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.reply = reply;
        this.stage = stage;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.VolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = {this, rsp};
        // The chain goes from AjcClosure3 to success_aroundBody2, then through the single-call
        // advice and AjcClosure1 to success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$34$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$34$1$1$AjcClosure7(args));
    }

    // Bodies run by the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$34$1$1 callback, MiniStorageKvmCommands.VolumeRsp rsp) {
        callback.reply.setActualSize(rsp.actualSize);
        // The end of the sub-stage is reported as text. For example, a stage whose end is 40
        // reports "40", which marks this step as done in the parent range.
        ProgressReportService.reportProgress(callback.stage.getEnd().toString());
        // The flag must be set before next(). If a later step fails, this flow's rollback deletes
        // the temporary template only when the flag is true.
        callback.flow.success = true;
        callback.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$34$1$1 callback, MiniStorageKvmCommands.VolumeRsp rsp) {
        Object[] args = {callback, rsp};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new MiniStorageKvmBackend$34$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$34$1$1 callback, ErrorCode errorCode) {
        // On failure the flag stays false, so the flow's later rollback passes straight through
        // without deleting anything.
        callback.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$34$1$1 callback, ErrorCode errorCode) {
        Object[] args = {callback, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new MiniStorageKvmBackend$34$1$1$AjcClosure5(args));
    }

}
