/*
 * Completes the deletion of the temporary template during rollback of the
 * create-temporary-template flow. success and fail each set the thread context and pass a closure
 * to the async-backup aspect. That closure calls success_aroundBody2 or fail_aroundBody6, which
 * pass AjcClosure1 or AjcClosure5 to the single-call aspect; those closures reach
 * success_aroundBody0 or fail_aroundBody4. Both end in trigger.rollback(), so the rollback chain
 * goes on whether or not the delete worked. On failure a MiniStorageDeleteVolumeGC job is
 * submitted to remove the template later.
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
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageImageStoreKvmBackend$2$1$2 extends Completion {
    private final MiniStorageImageStoreKvmBackend$2$1 flow;
    /**
     * Rollback trigger of the owning flow, resumed after the delete attempt in either outcome.
     */
    private final FlowRollback trigger;
    /**
     * Source of the image UUID put on the GC job's volume.
     */
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    MiniStorageImageStoreKvmBackend$2$1$2(MiniStorageImageStoreKvmBackend$2$1 flow, AsyncBackup backup,
                                     AsyncBackup[] backups, FlowRollback trigger,
                                     CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body through the async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageImageStoreKvmBackend$2$1$2 completion) {
        completion.trigger.rollback();
    }

    static final void success_aroundBody2(MiniStorageImageStoreKvmBackend$2$1$2 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageImageStoreKvmBackend$2$1$2 completion, ErrorCode errorCode) {
        MiniStorageImageStoreKvmBackend.logger.debug(String.format("can't delete temporary template[installPath:%s] right now, add a GC job",
                completion.flow.parent.temporaryTemplatePath));
        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        // The name joins the primary storage UUID and the template path; for example, UUID ps1 and
        // path /vg/tmp give gc-mini-storage-ps1-tempTemplate-/vg/tmp.
        gc.NAME = String.format("gc-mini-storage-%s-tempTemplate-%s",
                completion.flow.parent.this$0.self.getUuid(),
                completion.flow.parent.temporaryTemplatePath);

        gc.primaryStorageUuid = completion.flow.parent.this$0.self.getUuid();
        // The hypervisor type is looked up from the host the template was created on, which is the
        // same host the delete was sent to.
        gc.hypervisorType = completion.flow.parent.this$0.getHypervisorFactoryByHostUuid(completion.flow.parent.hostUuid)
                .getHypervisorType();

        // The volume handed to the job carries the template path as its install path and the image
        // UUID from the message as its UUID.
        VolumeInventory v = new VolumeInventory();
        v.setInstallPath(completion.flow.parent.temporaryTemplatePath);
        v.setUuid(completion.msg.getImageUuid());
        gc.volume = v;
        // GC_INTERVAL is read as a Long and passed as a number of seconds.
        gc.submit(MiniStorageGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
        MiniStorageImageStoreKvmBackend.logger.warn(String.format("failed to delete %s, %s", completion.flow.parent.temporaryTemplatePath, errorCode));

        // Rollback resumes even though the delete failed; removing the template is left to the GC
        // job.
        completion.trigger.rollback();
    }

    static final void fail_aroundBody6(MiniStorageImageStoreKvmBackend$2$1$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure5(args));
    }
}
