/*
 * Adapts the agent's GetVmInstanceMetadataRsp callback to the caller's ReturnValueCompletion. On
 * success it copies the metadata into a GetVmInstanceMetadataFromPrimaryStorageReply, and on
 * failure it forwards the ErrorCode. A success call runs SetThreadContextAspect before-advice,
 * then AsyncBackupAspect around-advice with SharedBlockKvmBackend$172$AjcClosure3. From there it
 * reaches success_aroundBody2, then CompletionSingleCallAspect around-advice with AjcClosure1, and
 * finally success_aroundBody0, as each advice proceeds. Failure takes the same shape through
 * AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4, and every layer passes a
 * two-slot array of the instance and the payload.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;

class SharedBlockKvmBackend$172 extends ReturnValueCompletion<SharedBlockKvmCommands.GetVmInstanceMetadataRsp> {
    private final ReturnValueCompletion completion;
    /**
     * The nested flow steps read this as outer.backend when they call
     * SharedBlockKvmBackend._access$4.
     */
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$172(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // HasThreadContextAspect after-advice runs once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.GetVmInstanceMetadataRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The closures cast slot 1 back to GetVmInstanceMetadataRsp, but take their target from
        // slot 0 of the array passed to run.
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$172$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$172$AjcClosure7(args));
    }

    // woven bodies, called back by the around closures
    static final void success_aroundBody0(SharedBlockKvmBackend$172 self, SharedBlockKvmCommands.GetVmInstanceMetadataRsp ret) {
        GetVmInstanceMetadataFromPrimaryStorageReply reply = new GetVmInstanceMetadataFromPrimaryStorageReply();
        // The reply carries only ret's metadata.
        reply.setMetadata(ret.getMetadata());
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$172 self, SharedBlockKvmCommands.GetVmInstanceMetadataRsp ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$172$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$172 self, ErrorCode errorCode) {
        // The ErrorCode reaches the caller unchanged.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$172 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$172$AjcClosure5(args));
    }
}
