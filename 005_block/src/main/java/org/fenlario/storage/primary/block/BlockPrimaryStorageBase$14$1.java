/*
 * Completion for uploading a LUN's bits to backup storage. On success it records the returned path
 * on the reply as the template's backup storage install path and advances the flow. On failure it
 * fails the flow with the same error. Each callback runs SetThreadContextAspect before-advice,
 * then hands AjcClosure3 or AjcClosure7 to AsyncBackupAspect's around advice. Those closures call
 * success_aroundBody2 or fail_aroundBody6. These in turn give AjcClosure1 or AjcClosure5 to
 * CompletionSingleCallAspect's around advice, and those closures reach the bodies
 * success_aroundBody0 and fail_aroundBody4.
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
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$14$1 extends ReturnValueCompletion<String> {
    /**
     * Reply object handed in by $14; the install path set on it here stays there for whoever later
     * sends that reply.
     */
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final FlowTrigger trigger;
    final BlockPrimaryStorageBase$14 flow;

    BlockPrimaryStorageBase$14$1(BlockPrimaryStorageBase$14 flow, AsyncBackup backup, AsyncBackup[] backups, CreateTemplateFromVolumeOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.reply = reply;
        this.trigger = trigger;
        // After-advice runs once the fields are set, before the completion is handed to the
        // uploader.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the woven AsyncBackupAspect and CompletionSingleCallAspect advice
    @Override
    public void success(String installPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$14$1$AjcClosure3(new Object[]{this, installPath}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$14$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$14$1 ajc$this, String installPath) {
        // The path is set before next(), so later steps and the done handler find it already on
        // the reply.
        ajc$this.reply.setTemplateBackupStorageInstallPath(installPath);
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$14$1 ajc$this, String installPath) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$14$1$AjcClosure1(new Object[]{ajc$this, installPath}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$14$1 ajc$this, ErrorCode errorCode) {
        // The upload error is passed to the flow unchanged; as a NoRollbackFlow the step itself
        // has nothing to undo.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$14$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$14$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
