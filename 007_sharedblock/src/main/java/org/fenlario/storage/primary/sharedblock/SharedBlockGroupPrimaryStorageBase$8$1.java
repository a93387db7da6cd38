/*
 * Completion callback for an InstantiateVolumeOnPrimaryStorageMsg handled inside a SyncTaskChain
 * task. Either outcome replies on the outer storage's bus and then calls chain.next(). Both pass
 * through the same advice layers: a SetThreadContextAspect before advice, an AsyncBackupAspect
 * around advice reaching an aroundBody2 or aroundBody6 method, and a CompletionSingleCallAspect
 * around advice around the innermost body. On failure a fresh reply is built, because no reply
 * object is held.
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
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$8$1 extends ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> {
    /**
     * Enclosing $8 instance; its this$0 field leads to the storage object that owns the bus.
     */
    final SharedBlockGroupPrimaryStorageBase$8 owner;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;
    /**
     * Chain that queued this work; each body advances it once the reply is sent.
     */
    private final SyncTaskChain chain;

    SharedBlockGroupPrimaryStorageBase$8$1(SharedBlockGroupPrimaryStorageBase$8 owner, AsyncBackup backup, AsyncBackup[] backups, InstantiateVolumeOnPrimaryStorageMsg instantiateVolumeOnPrimaryStorageMsg, SyncTaskChain syncTaskChain) {
        this.owner = owner;
        this.msg = instantiateVolumeOnPrimaryStorageMsg;
        this.chain = syncTaskChain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final InstantiateVolumeOnPrimaryStorageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 captures this and reply for success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure3(new Object[]{this, reply}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$8$1 ajc$this, InstantiateVolumeOnPrimaryStorageReply reply) {
        ajc$this.owner.this$0.bus.reply(ajc$this.msg, reply);
        // Called after replying, so the chain moves on only once this request has its answer.
        ajc$this.chain.next();
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$8$1 ajc$this, InstantiateVolumeOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure1(new Object[]{ajc$this, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$8$1 ajc$this, ErrorCode errorCode) {
        // A new reply object is made here because the callback holds none; it carries only the
        // error.
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        reply.setError(errorCode);
        ajc$this.owner.this$0.bus.reply(ajc$this.msg, reply);
        ajc$this.chain.next();
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$8$1 ajc$this, ErrorCode errorCode) {
        // Wraps closure 5 in the single-call around advice, which decides whether fail_aroundBody4
        // replies and advances the chain.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
