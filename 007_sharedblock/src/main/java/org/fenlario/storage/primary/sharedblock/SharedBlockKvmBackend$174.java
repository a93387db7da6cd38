/*
 * Completion for a cleanup-metadata call. On success it forwards a reply built by the caller and
 * ignores what the response contains; on failure it forwards the error. Each callback runs the
 * thread-context before advice and then gives the async-backup around advice a closure.
 * AjcClosure3 leads to success_aroundBody2 and AjcClosure7 to fail_aroundBody6. Those pass
 * AjcClosure1 or AjcClosure5 to the single-call around advice, so the real bodies
 * success_aroundBody0 and fail_aroundBody4 run innermost.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageReply;

class SharedBlockKvmBackend$174 extends ReturnValueCompletion<SharedBlockKvmCommands.CleanupVmMetadataRsp> {
    SharedBlockKvmBackend$174(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion, CleanupVmInstanceMetadataOnPrimaryStorageReply reply) {
        this.backend = backend;
        this.completion = completion;
        this.reply = reply;
        super(backup, backups);
        // The thread-context after advice gets the instance only after all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;
    
    private final ReturnValueCompletion completion;
    
    /**
     * Built by the caller before the agent call; success sends this same object no matter what the
     * response holds.
     */
    private final CleanupVmInstanceMetadataOnPrimaryStorageReply reply;

    // woven call chain: thread context, async backup, then the single-call guard around the real body
    @Override
    public void success(SharedBlockKvmCommands.CleanupVmMetadataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$174$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The failure path layers the advice the same way, with AjcClosure7 carrying this object
        // and the error.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$174$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$174 self, SharedBlockKvmCommands.CleanupVmMetadataRsp rsp) {
        // rsp is not read; success only tells the caller that cleanup finished, through the
        // prebuilt reply.
        self.completion.success(self.reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$174 self, SharedBlockKvmCommands.CleanupVmMetadataRsp rsp) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$174$AjcClosure1(new Object[]{self, rsp}));
    }

    /**
     * The error reaches the caller's completion unchanged.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$174 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Wraps fail_aroundBody4 in the single-call around advice through AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$174 self, ErrorCode errorCode) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$174$AjcClosure5(new Object[]{self, errorCode}));
    }
}
