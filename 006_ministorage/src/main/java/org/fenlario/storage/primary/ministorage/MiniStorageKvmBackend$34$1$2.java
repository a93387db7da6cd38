/*
 * Handles the result of deleting the temporary template while the create-temporary-template step
 * is rolled back. If the delete succeeds, the rollback simply continues. If it fails, a
 * delete-volume garbage-collection job is submitted for the template path and the rollback still
 * continues, so a failed delete does not halt the rollback chain. The public methods run
 * thread-context advice, then AsyncBackupAspect and CompletionSingleCallAspect around advices,
 * before the bodies run.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$34$1$2 extends Completion {

    final MiniStorageKvmBackend$34$1 flow;
    private final FlowRollback trigger;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final String hostUuid;

    /**
     * The flow supplies the rollback trigger twice: once as asyncBackup and once as the trigger to
     * continue. The host UUID is the host the delete was sent to.
     */
    MiniStorageKvmBackend$34$1$2(MiniStorageKvmBackend$34$1 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowRollback trigger, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        this.msg = msg;
        this.hostUuid = hostUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = {this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmBackend$34$1$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmBackend$34$1$2$AjcClosure7(args));
    }

    // Bodies run by the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$34$1$2 callback) {
        // Once the template is gone, this step has nothing else to undo, so the rollback moves on
        // to earlier steps.
        callback.trigger.rollback();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$34$1$2 callback) {
        Object[] args = {callback};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback, new MiniStorageKvmBackend$34$1$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$34$1$2 callback, ErrorCode errorCode) {
        MiniStorageKvmBackend.logger.debug(String.format("can't delete volume[uuid:%s] right now, add a GC job", callback.msg.getImageInventory().getUuid()));

        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        // The job name joins the primary storage UUID and the image UUID. For example, storage ps1
        // and image img1 give gc-mini-storage-ps1-tempTemplate-img1.
        gc.NAME = String.format("gc-mini-storage-%s-tempTemplate-%s", callback.flow.owner.this$0.self.getUuid(), callback.msg.getImageInventory().getUuid());
        gc.primaryStorageUuid = callback.flow.owner.this$0.self.getUuid();
        // The hypervisor type is resolved from the host the delete was sent to, so the job is tied
        // to that host's hypervisor factory.
        gc.hypervisorType = callback.flow.owner.this$0.getHypervisorFactoryByHostUuid(callback.hostUuid).getHypervisorType();
        VolumeInventory v = new VolumeInventory();
        // The job treats the template as a volume: its install path is the temporary template path
        // and its UUID is the image UUID.
        v.setInstallPath(callback.flow.owner.temporaryTemplatePath);
        v.setUuid(callback.msg.getImageInventory().getUuid());
        gc.volume = v;
        // GC_INTERVAL is read as a Long and passed with TimeUnit.SECONDS, so a setting of 600
        // means 600 seconds.
        gc.submit(MiniStorageGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);

        MiniStorageKvmBackend.logger.warn(String.format("failed to delete %s, %s", callback.flow.owner.temporaryTemplatePath, errorCode));
        // The rollback continues even though the delete failed, and the submitted job is left to
        // remove the file.
        callback.trigger.rollback();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$34$1$2 callback, ErrorCode errorCode) {
        Object[] args = {callback, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback, new MiniStorageKvmBackend$34$1$2$AjcClosure5(args));
    }

}
