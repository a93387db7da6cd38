/*
 * Adapts a KVM host call's typed result to a plain Completion. On success the KvmResponseWrapper
 * is dropped and the captured completion's success() is called; on fail the ErrorCode is
 * forwarded. Each callback first runs a before-advice, then goes through two nested
 * around-advices: AsyncBackup on the outside and CompletionSingleCall inside. Each around-advice
 * gets an AroundClosure holding this object at index 0 and the callback argument at index 1, and
 * the real body runs innermost.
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

class VolumeBackupKvmBackend$10 extends ReturnValueCompletion<KvmResponseWrapper> {
    final VolumeBackupKvmBackend this$0;
    /**
     * Caller's completion that receives the final outcome; both innermost bodies end on it.
     */
    private final Completion val$completion;

    @Override
    public void success(KvmResponseWrapper wrapper) {
        // The before-advice runs ahead of both around-advices, so it sees the call before any body
        // code.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = wrapper;
        // AjcClosure3 re-enters success_aroundBody2, which adds the inner advice. The outer advice
        // decides when, or whether, that closure proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupKvmBackend$10$AjcClosure3(args));
    }

    VolumeBackupKvmBackend$10(VolumeBackupKvmBackend volumeBackupKvmBackend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        this.this$0 = volumeBackupKvmBackend;
        this.val$completion = completion;
        // The captured fields are assigned ahead of the superclass constructor, so they already
        // hold their values while it runs.
        super(backup, backups);
        // The after-advice on construction runs only once the superclass constructor has returned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 leads to fail_aroundBody6, which runs fail_aroundBody4 inside
        // CompletionSingleCall advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupKvmBackend$10$AjcClosure7(args));
    }

    // Actual callback bodies, reached through the AsyncBackup and CompletionSingleCall advice closures
    static final void success_aroundBody0(VolumeBackupKvmBackend$10 self, KvmResponseWrapper wrapper) {
        // The wrapper is not inspected, so any host success maps to a plain success of the
        // captured completion.
        self.val$completion.success();
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$10 self, KvmResponseWrapper wrapper) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = wrapper;
        // AjcClosure1 calls success_aroundBody0 with the wrapper taken from index 1 of its
        // captured state.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupKvmBackend$10$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$10 self, ErrorCode errorCode) {
        // The ErrorCode reaches the captured completion unchanged.
        self.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$10 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupKvmBackend$10$AjcClosure5(args));
    }
}
