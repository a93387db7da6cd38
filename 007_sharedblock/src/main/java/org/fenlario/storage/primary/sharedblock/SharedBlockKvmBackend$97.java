/*
 * Completion wrapper for deactivating a VM's shared block volumes: it relays the backend's result
 * to the caller's completion, turning a failure into success when the VM spec says release
 * failures may be ignored. Each callback runs the SetThreadContextAspect before-advice, then
 * AsyncBackupAspect's around-advice with AjcClosure3 or AjcClosure7. Those call
 * success_aroundBody2 or fail_aroundBody6, which wrap AjcClosure1 or AjcClosure5 in
 * CompletionSingleCallAspect's around-advice to reach the real bodies.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceSpec;

class SharedBlockKvmBackend$97 extends Completion {
    final SharedBlockKvmBackend backend;
    private final Completion completion;
    /**
     * VM spec supplying both the uuid for the debug log and the ignore-release-failure flag.
     */
    private final VmInstanceSpec spec;

    SharedBlockKvmBackend$97(SharedBlockKvmBackend kvmBackend, AsyncBackup backup, AsyncBackup[] backups, Completion completion, VmInstanceSpec vmInstanceSpec) {
        super(backup, backups);
        this.backend = kvmBackend;
        this.completion = completion;
        this.spec = vmInstanceSpec;
        // Called only after the three fields are set, so the advice sees a complete instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup aspect, then the single-call aspect
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$97$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$97$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$97 self) {
        // The caller is notified before the debug line is written, so the log comes after any work
        // the callback does synchronously.
        self.completion.success();
        SharedBlockKvmBackend.logger.debug(String.format("deactivate shared block volumes for vm[uuid:%s] resource release success", self.spec.getVmInventory().getUuid()));
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$97 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$97$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$97 self, ErrorCode errorCode) {
        // With the flag set the error code is dropped and the caller sees success; otherwise it
        // gets the same error code.
        if (self.spec.isIgnoreResourceReleaseFailure()) {
            self.completion.success();
        } else {
            self.completion.fail(errorCode);
        }
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$97 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$97$AjcClosure5(new Object[]{self, errorCode}));
    }
}
