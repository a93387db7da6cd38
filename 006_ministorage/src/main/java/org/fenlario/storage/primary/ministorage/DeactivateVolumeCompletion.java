/*
 * Completion callback for deactivating a VM's volumes that, in the shown paths, always reports
 * success to the caller's completion. success() and fail() first run thread-context before-advice.
 * They then pass through AsyncBackupAspect around-advice and CompletionSingleCallAspect
 * around-advice, via the closure classes, before reaching success_aroundBody0 or fail_aroundBody4.
 * On failure, unless the VM spec allows release failures to be ignored, it submits a
 * MiniStorageDeactivateVolumeGC job for the host in finalHostUuid and then reports success. The
 * failed deactivation therefore goes to that job instead of to the caller.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceSpec;

class DeactivateVolumeCompletion extends Completion {
    /**
     * Caller's completion; every path through success and fail ends in its success(), never its
     * fail().
     */
    private final Completion completion;
    private final VmInstanceSpec spec;
    final MiniStorageKvmFactory factory;
    private final String finalHostUuid;

    DeactivateVolumeCompletion(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion, VmInstanceSpec spec, String finalHostUuid) {
        super(backup, backups);
        this.factory = factory;
        this.completion = completion;
        this.spec = spec;
        this.finalHostUuid = finalHostUuid;
        // Runs HasThreadContextAspect after-advice on the new object as the constructor's last
        // step, once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure3 calls success_aroundBody2, which adds the CompletionSingleCallAspect layer
        // before the body runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeactivateVolumeCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The error code is carried at index 1 of the closure state, where Closure7 and then
        // Closure5 read it back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeactivateVolumeCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(DeactivateVolumeCompletion self) {
        // The caller is notified before the debug line is written, so the log entry follows
        // whatever success() sets off.
        self.completion.success();
        MiniStorageKvmFactory.logger.debug(String.format("deactivate shared block volumes for vm[uuid:%s] resource release success", self.spec.getVmInventory().getUuid()));
    }

    // runs success_aroundBody0 through CompletionSingleCallAspect
    static final void success_aroundBody2(DeactivateVolumeCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeactivateVolumeCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(DeactivateVolumeCompletion self, ErrorCode errorCode) {
        // With ignoreResourceReleaseFailure set, the error is dropped: no GC job and no log, and
        // the caller sees success.
        if (self.spec.isIgnoreResourceReleaseFailure()){
            self.completion.success();
            return;
        }

        MiniStorageDeactivateVolumeGC gc = new MiniStorageDeactivateVolumeGC();
        gc.inventory = self.spec.getVmInventory();
        gc.hostUuid = self.finalHostUuid;
        // Name example: VM uuid v1, name web and host h1 give gc-deactivate-vm-v1-web-on-host-h1.
        gc.NAME = String.format("gc-deactivate-vm-%s-%s-on-host-%s", gc.inventory.getUuid(), gc.inventory.getName(), gc.hostUuid);
        // Submitted before success is reported, so the job is already queued when the caller
        // continues.
        gc.submit();
        self.completion.success();
    }

    // runs fail_aroundBody4 through CompletionSingleCallAspect
    static final void fail_aroundBody6(DeactivateVolumeCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeactivateVolumeCompletionAjcClosure5(args));
    }
}
