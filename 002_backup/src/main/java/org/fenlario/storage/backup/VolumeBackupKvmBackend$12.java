/*
 * Turns a KVM host call's KvmResponseWrapper result into a plain Completion signal: success
 * ignores the wrapper and calls success(), while fail forwards the ErrorCode. Each callback runs a
 * before-advice first. It then goes through AsyncBackup around-advice, whose closure (AjcClosure3
 * or AjcClosure7) re-enters an aroundBody method. That method adds CompletionSingleCall
 * around-advice, whose closure (AjcClosure1 or AjcClosure5) reaches the real body. Every closure
 * carries this object at index 0 and the argument at index 1.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$12 extends ReturnValueCompletion<KvmResponseWrapper> {
    final VolumeBackupKvmBackend this$0;
    /**
     * Completion owned by the caller; both innermost bodies finish by calling it.
     */
    private final Completion val$completion;

    @Override
    public void success(KvmResponseWrapper wrapper) {
        // Runs ahead of the around-advices, before any callback body code.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = wrapper;
        // The outer advice controls when, or whether, AjcClosure3 proceeds into
        // success_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupKvmBackend$12$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 leads to fail_aroundBody6 and then, inside the inner advice, to
        // fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupKvmBackend$12$AjcClosure7(args));
    }

    VolumeBackupKvmBackend$12(VolumeBackupKvmBackend volumeBackupKvmBackend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        this.this$0 = volumeBackupKvmBackend;
        this.val$completion = completion;
        // The captured fields are set ahead of the superclass constructor, so they are already in
        // place while it runs.
        super(backup, backups);
        // The after-advice runs once construction of the superclass part is complete.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Actual callback bodies, reached through the AsyncBackup and CompletionSingleCall advice closures
    static final void success_aroundBody0(VolumeBackupKvmBackend$12 self, KvmResponseWrapper wrapper) {
        // The response wrapper is discarded; every success from the host becomes a plain success.
        self.val$completion.success();
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$12 self, KvmResponseWrapper wrapper) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = wrapper;
        // AjcClosure1 reaches success_aroundBody0 with the wrapper read from state index 1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupKvmBackend$12$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$12 self, ErrorCode errorCode) {
        // The ErrorCode is forwarded without change.
        self.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$12 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupKvmBackend$12$AjcClosure5(args));
    }
}
