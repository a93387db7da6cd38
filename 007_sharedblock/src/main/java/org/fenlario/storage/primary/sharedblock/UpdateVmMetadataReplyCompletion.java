/*
 * Finishes one UpdateVmInstanceMetadataOnPrimaryStorageMsg once the hypervisor backend answers, by
 * replying over the owning storage's bus and then advancing the sync chain that
 * UpdateVmMetadataChainTask was running in. Each public callback first applies
 * SetThreadContextAspect. It then passes through AsyncBackupAspect and CompletionSingleCallAspect
 * around advice, via the numbered closures, before the real body runs. Success forwards the
 * backend's reply unchanged, while failure builds a fresh reply that holds the error. Both paths
 * reply before calling chain.next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

class UpdateVmMetadataReplyCompletion extends ReturnValueCompletion<UpdateVmInstanceMetadataOnPrimaryStorageReply> {
    /**
     * Read only to reach owner.storage.bus when replying.
     */
    final UpdateVmMetadataChainTask owner;
    private final UpdateVmInstanceMetadataOnPrimaryStorageMsg message;
    /**
     * The chain slot the owning task holds. Both bodies call next on it after replying, so it must
     * be the chain that was passed to the owning task's run.
     */
    private final SyncTaskChain chain;

    UpdateVmMetadataReplyCompletion(UpdateVmMetadataChainTask owner, AsyncBackup backup, AsyncBackup[] backups, UpdateVmInstanceMetadataOnPrimaryStorageMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.message = msg;
        this.chain = chain;
        // HasThreadContextAspect's after advice runs only once all fields are assigned, so the
        // advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(UpdateVmInstanceMetadataOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // The closure state is {this, returnValue}. Closure3 later reads the reply back from index
        // 1, and the completion reaches it as the run argument instead.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new UpdateVmMetadataReplyCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new UpdateVmMetadataReplyCompletionAjcClosure7(args));
    }

    // body of success, reached through the aspect closures
    static final void success_aroundBody0(UpdateVmMetadataReplyCompletion self, UpdateVmInstanceMetadataOnPrimaryStorageReply returnValue) {
        // Reply comes before next, so the message is answered while this task still holds its
        // chain slot. Only then may the next queued task start.
        self.owner.storage.bus.reply(self.message, returnValue);
        self.chain.next();
    }

    /**
     * Middle layer of success: it wraps the body in CompletionSingleCallAspect's around advice, is
     * reached through Closure3, and leads to Closure1.
     */
    static final void success_aroundBody2(UpdateVmMetadataReplyCompletion completion, UpdateVmInstanceMetadataOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new UpdateVmMetadataReplyCompletionAjcClosure1(args));
    }

    // body of fail, reached through the aspect closures
    static final void fail_aroundBody4(UpdateVmMetadataReplyCompletion self, ErrorCode errorCode) {
        // A new reply is built, so the caller receives only the error. The same reply-then-next
        // order as on success keeps the chain moving on failure.
        UpdateVmInstanceMetadataOnPrimaryStorageReply reply = new UpdateVmInstanceMetadataOnPrimaryStorageReply();
        reply.setError(errorCode);
        self.owner.storage.bus.reply(self.message, reply);
        self.chain.next();
    }

    /**
     * Middle layer of fail, mirroring success_aroundBody2 but with the fail advice and Closure5.
     */
    static final void fail_aroundBody6(UpdateVmMetadataReplyCompletion completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new UpdateVmMetadataReplyCompletionAjcClosure5(args));
    }
}
