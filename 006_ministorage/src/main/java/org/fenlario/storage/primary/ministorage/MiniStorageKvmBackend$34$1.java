/*
 * One step of a workflow that creates a template from a volume. run() asks the host agent over
 * HTTP to copy the volume into the owner's temporary template path. rollback() deletes that
 * temporary template only if the copy succeeded. The success flag is the state shared with the
 * response callback, which sets it before advancing the flow. The delete callback then continues
 * the rollback whether or not the delete worked.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$34$1 implements Flow {
    final MiniStorageKvmBackend$34 owner;
    String __name__ = "create-temporary-template";
    private final TaskProgressRange parentStage;
    private final TaskProgressRange createTemporaryTemplateStage;
    private final VolumeInventory volume;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final String hostUuid;
    private final ReturnValueCompletion completion;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    /**
     * The flag stays false if the agent call failed or run() never completed, and in that case
     * rollback is a pass-through.
     */
    boolean success = false;

    MiniStorageKvmBackend$34$1(MiniStorageKvmBackend$34 owner, TaskProgressRange parentStage, TaskProgressRange createTemporaryTemplateStage, VolumeInventory volume, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion completion, CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        this.owner = owner;
        this.parentStage = parentStage;
        this.createTemporaryTemplateStage = createTemporaryTemplateStage;
        this.volume = volume;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The sub-stage is derived from the parent range and this step's range. It is handed to
        // the callback, which reports the sub-stage's end on success.
        TaskProgressRange stage = ProgressReportService.markTaskStage(this.parentStage, this.createTemporaryTemplateStage);
        MiniStorageKvmCommands.CreateTemplateFromVolumeCmd cmd = new MiniStorageKvmCommands.CreateTemplateFromVolumeCmd();
        cmd.volumePath = this.volume.getInstallPath();
        cmd.installPath = this.owner.temporaryTemplatePath;
        cmd.sharedVolume = this.volume.isShareable();
        cmd.vgUuid = this.msg.getPrimaryStorageUuid();
        // The flow advances only from the callback, which receives this flow, the reply to fill
        // with the actual size, the stage and the trigger.
        this.owner.this$0.commandSender.httpCall(MiniStorageKvmCommands.CREATE_TEMPLATE_FROM_VOLUME_PATH, this.hostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class, new MiniStorageKvmBackend$34$1$1(this, this.completion, new AsyncBackup[0], this.reply, stage, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (this.success) {
            // The same rollback trigger serves as the callback's asyncBackup and as the target it
            // continues once the delete finishes or fails.
            this.owner.this$0.deleteBits(this.owner.temporaryTemplatePath, this.hostUuid, new MiniStorageKvmBackend$34$1$2(this, trigger, new AsyncBackup[0], trigger, this.msg, this.hostUuid));
        } else {
            // Nothing was created, so the rollback is passed on at once.
            trigger.rollback();
        }
    }

}
