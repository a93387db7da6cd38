/*
 * Adapts the agent's WriteVmMetadataRsp callback into the caller's ReturnValueCompletion. On
 * success it sends a new, empty UpdateVmInstanceMetadataOnPrimaryStorageReply, and on failure it
 * forwards the ErrorCode unchanged. Each public callback first runs SetThreadContextAspect
 * before-advice. It then hands AsyncBackupAspect around-advice a closure built from a two-slot
 * array holding this instance and the payload. The static success_aroundBody2 and fail_aroundBody6
 * add a second layer, CompletionSingleCallAspect around-advice, whose closures carry the same
 * two-slot layout down to the bodies that call completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

class SharedBlockKvmBackend$171 extends ReturnValueCompletion<SharedBlockKvmCommands.WriteVmMetadataRsp> {
    /**
     * Caller's completion, declared raw, so it accepts the
     * UpdateVmInstanceMetadataOnPrimaryStorageReply built on success.
     */
    private final ReturnValueCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$171(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // HasThreadContextAspect after-advice runs last, after backend and completion have been
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.WriteVmMetadataRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the response, and the closure keeps the array as its state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$171$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$171$AjcClosure7(args));
    }

    // woven bodies, called back by the around closures
    static final void success_aroundBody0(SharedBlockKvmBackend$171 self, SharedBlockKvmCommands.WriteVmMetadataRsp ret) {
        // The response ret is not read, so the caller learns only that the write succeeded.
        self.completion.success(new UpdateVmInstanceMetadataOnPrimaryStorageReply());
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$171 self, SharedBlockKvmCommands.WriteVmMetadataRsp ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$171$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$171 self, ErrorCode errorCode) {
        // The ErrorCode passes through as is, with no wrapping.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$171 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$171$AjcClosure5(args));
    }
}
