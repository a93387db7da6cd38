/*
 * Receives the outcome of cleaning up the new volume named in a TakeSnapshotCmd, as its log
 * messages state. On success it only logs. On failure it either logs that the volume is still in
 * use, or queues a delete-volume GC job for the new volume's install path. Both success and fail
 * first set the thread context, then run through AsyncBackupAspect and CompletionSingleCallAspect
 * closures; on the fail side that chain ends in fail_aroundBody4. The message and command captured
 * at construction supply every uuid and path the bodies use.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.volume.VolumeFormat;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.storage.volume.VolumeErrors;

class SharedBlockKvmBackend$138 extends Completion {
    final SharedBlockKvmBackend backend;

    private final TakeSnapshotOnHypervisorMsg msg;

    private final KVMAgentCommands.TakeSnapshotCmd cmd;

    SharedBlockKvmBackend$138(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, KVMAgentCommands.TakeSnapshotCmd cmd, TakeSnapshotOnHypervisorMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.cmd = cmd;
        this.msg = msg;
        // Called last, after the fields are assigned, so HasThreadContextAspect's after-advice
        // receives the finished completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure captures only this, since success takes no arguments; AsyncBackupAspect's
        // around-advice decides how it is run.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$138$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure captures {this, errorCode}, so AjcClosure7 reads the error code from state
        // slot 1 and passes it to fail_aroundBody6.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$138$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Plain success body: a single debug log naming the new volume's uuid and install path from
     * cmd and the snapshotted volume's uuid from msg, with no state changes.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$138 self) {
        SharedBlockKvmBackend.logger.debug(String.format("successfully cleaned garbage volume[uuid: %s, install path: %s] for take snapshot on volume[%s]",
                self.cmd.getNewVolumeUuid(), self.cmd.getNewVolumeInstallPath(), self.msg.getVolume().getUuid()));
    }

    /**
     * Plain fail body reached through AjcClosure5: an in-use volume is only logged, and any other
     * error queues a GC job.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$138 self, ErrorCode errorCode) {
        if (errorCode.isError(VolumeErrors.VOLUME_IN_USE)) {
            // the volume is still in use, no GC job is created
            SharedBlockKvmBackend.logger.debug(String.format("can't delete volume[uuid:%s] right now, skip this GC job because it's in use",
                    self.msg.getVolume().getUuid()));
        } else {
            SharedBlockKvmBackend.logger.debug(String.format("failed to clean garbage volume[uuid: %s, install path: %s] for failed taking snapshot on volume[%s], create gc job to clean garbage later",
                    self.cmd.getNewVolumeUuid(), self.cmd.getNewVolumeInstallPath(), self.msg.getVolume().getUuid()));
            SharedBlockDeleteVolumeGC gc = new SharedBlockDeleteVolumeGC();
            // The job name joins the primary storage uuid and the new install path; for example,
            // ps1 and /vg/lv1 give gc-shared-block-ps1-snapshot-/vg/lv1.
            gc.NAME = String.format("gc-shared-block-%s-snapshot-%s", self.msg.getVolume().getPrimaryStorageUuid(), self.cmd.getNewVolumeInstallPath());
            gc.primaryStorageUuid = self.msg.getVolume().getPrimaryStorageUuid();
            // The hypervisor type is derived from the volume's format as that format's master
            // hypervisor type, stored as a string.
            gc.hypervisorType = VolumeFormat.getMasterHypervisorTypeByVolumeFormat(self.msg.getVolume().getFormat()).toString();
            gc.volume = self.msg.getVolume();
            // The job gets msg's volume inventory with its install path switched to the command's
            // new volume path, so it is tied to the new volume's path rather than the original
            // one.
            gc.volume.setInstallPath(self.cmd.getNewVolumeInstallPath());
            // The delay is SharedBlockGlobalConfig.GC_INTERVAL read as a Long and taken in
            // seconds.
            gc.submit(SharedBlockGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
        }
    }

    /**
     * Wraps the success path in CompletionSingleCallAspect's around-advice, capturing {self}.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$138 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$138$AjcClosure1(new Object[]{self}));
    }

    /**
     * Wraps the fail path in CompletionSingleCallAspect, capturing {self, errorCode} so
     * AjcClosure5 can hand the error code to fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$138 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$138$AjcClosure5(new Object[]{self, errorCode}));
    }


}
