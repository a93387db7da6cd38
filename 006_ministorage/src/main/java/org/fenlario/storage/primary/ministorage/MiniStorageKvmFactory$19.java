/*
 * Completion that reports the deactivation of a VM's mini storage volumes on a source host, as its
 * debug log describes, to a FutureCompletion. success and fail each set the thread context, then
 * pass through two around-advice layers. The async-backup advice runs an outer closure
 * (AjcClosure3 or AjcClosure7), whose body applies the single-call advice with an inner closure
 * (AjcClosure1 or AjcClosure5) that runs the real body. On success it logs and completes the
 * future. On failure it submits a deactivate-volume GC job for the same VM and host, then fails
 * the future with the original error.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class MiniStorageKvmFactory$19 extends Completion {
    final  MiniStorageKvmFactory factory;

    MiniStorageKvmFactory$19(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VmInstanceInventory inv, String srcHostUuid, FutureCompletion fcompletion) {
        super(backup, backups);
        this.factory = factory;
        this.inv = inv;
        this.srcHostUuid = srcHostUuid;
        this.fcompletion = fcompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final VmInstanceInventory inv;
    private final String srcHostUuid;
    private final FutureCompletion fcompletion;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] state = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MiniStorageKvmFactory$19$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MiniStorageKvmFactory$19$AjcClosure7(state));
    }

    static final void success_aroundBody0(MiniStorageKvmFactory$19 self) {
        MiniStorageKvmFactory.logger.debug(String.format("deactivate mini storage volumes for after migrate vm[uuid:%s] from host[%s] success", self.inv.getUuid(), self.srcHostUuid));
        self.fcompletion.success();
    }

    static final void success_aroundBody2(MiniStorageKvmFactory$19 self) {
        Object[] state = new Object[]{self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MiniStorageKvmFactory$19$AjcClosure1(state));
    }

    static final void fail_aroundBody4(MiniStorageKvmFactory$19 self, ErrorCode errorCode) {
        // The GC job is submitted before fcompletion.fail, so it is queued whatever the future's
        // listeners then do with the error.
        MiniStorageDeactivateVolumeGC gc = new MiniStorageDeactivateVolumeGC();
        gc.inventory = self.inv;
        gc.hostUuid = self.srcHostUuid;
        // The name reads back gc.inventory and gc.hostUuid, so both must be set first. For
        // example, VM uuid v1, name web and host h1 give gc-deactivate-vm-v1-web-on-host-h1.
        gc.NAME = String.format("gc-deactivate-vm-%s-%s-on-host-%s", gc.inventory.getUuid(), gc.inventory.getName(), gc.hostUuid);
        gc.submit();
        self.fcompletion.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmFactory$19 self, ErrorCode errorCode) {
        Object[] state = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MiniStorageKvmFactory$19$AjcClosure5(state));
    }
}
