/*
 * Completion for deleting the temporary template from primary storage. Success reports the stage
 * end and advances the flow. Failure also advances the flow, after scheduling a delete-volume GC
 * job for the leftover template, so a failed cleanup does not fail the flow. Each public callback
 * sets the thread context and then passes through AsyncBackupAspect and CompletionSingleCallAspect
 * via two closures before the static body does the work. Success runs AjcClosure3,
 * success_aroundBody2, AjcClosure1, success_aroundBody0; failure runs AjcClosure7,
 * fail_aroundBody6, AjcClosure5, fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$34$3$1 extends Completion {

    final MiniStorageKvmBackend$34$3 flow;
    private final TaskProgressRange stage;
    private final FlowTrigger trigger;
    /**
     * Supplies the image UUID used in the GC job name, the log lines and the volume handed to the
     * GC job.
     */
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    /**
     * Used on failure to look up the hypervisor type for the GC job.
     */
    private final String hostUuid;

    MiniStorageKvmBackend$34$3$1(MiniStorageKvmBackend$34$3 flow, AsyncBackup parent, AsyncBackup[] backups,
                                 TaskProgressRange stage, FlowTrigger trigger,
                                 CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid) {
        super(parent, backups);
        this.flow = flow;
        this.stage = stage;
        this.trigger = trigger;
        this.msg = msg;
        this.hostUuid = hostUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Only one slot is needed because success takes no argument; the closures read just the
        // completion at index 0.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MiniStorageKvmBackend$34$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MiniStorageKvmBackend$34$3$1$AjcClosure7(args));
    }

    // body of success(), run inside the completion aspects
    static final void success_aroundBody0(MiniStorageKvmBackend$34$3$1 completion) {
        ProgressReportService.reportProgress(completion.stage.getEnd().toString());
        completion.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$34$3$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new MiniStorageKvmBackend$34$3$1$AjcClosure1(args));
    }

    // body of fail(): schedule a GC job for the temporary template and go on
    static final void fail_aroundBody4(MiniStorageKvmBackend$34$3$1 completion, ErrorCode errorCode) {
        MiniStorageKvmBackend.logger.debug(String.format("can't delete volume[uuid:%s] right now, add a GC job", completion.msg.getImageInventory().getUuid()));

        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        // The name combines the primary storage UUID and the image UUID; for example, storage ps1
        // and image img1 give gc-mini-storage-ps1-tempTemplate-img1.
        gc.NAME = String.format("gc-mini-storage-%s-tempTemplate-%s", completion.flow.outer.this$0.self.getUuid(), completion.msg.getImageInventory().getUuid());
        gc.primaryStorageUuid = completion.flow.outer.this$0.self.getUuid();
        gc.hypervisorType = completion.flow.outer.this$0.getHypervisorFactoryByHostUuid(completion.hostUuid).getHypervisorType();

        // The GC job gets a volume built here with only the temporary template path and the image
        // UUID as its UUID; no other fields are set.
        VolumeInventory v = new VolumeInventory();
        v.setInstallPath(completion.flow.outer.temporaryTemplatePath);
        v.setUuid(completion.msg.getImageInventory().getUuid());
        gc.volume = v;
        // The delay comes from MiniStorageGlobalConfig.GC_INTERVAL, read as a Long and taken as
        // seconds.
        gc.submit(MiniStorageGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
        MiniStorageKvmBackend.logger.warn(String.format("failed to delete %s, %s", completion.flow.outer.temporaryTemplatePath, errorCode));
        // Calls next rather than fail, so the flow continues and the cleanup is left to the
        // submitted GC job.
        completion.trigger.next();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$34$3$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new MiniStorageKvmBackend$34$3$1$AjcClosure5(args));
    }
}
