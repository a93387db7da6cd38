/*
 * Completion that receives a TakeSnapshotReply from its caller and relays it on the owner's bus to
 * the sender of a TakeSnapshotMsg. It forwards the value passed to success unchanged; on failure
 * it creates a new TakeSnapshotReply that carries only the error code. Both paths set thread
 * context and then pass through AsyncBackupAspect's around advice. From there they go through
 * AjcClosure3 or AjcClosure7 and success_aroundBody2 or fail_aroundBody6, then through
 * CompletionSingleCallAspect's around advice, before the body that replies runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;

class SharedBlockGroupPrimaryStorageBase$28 extends ReturnValueCompletion<TakeSnapshotReply> {

    final SharedBlockGroupPrimaryStorageBase owner;
    /**
     * Only the request is stored; the reply arrives as the argument to success, so no reply is
     * held between calls.
     */
    private final TakeSnapshotMsg msg;

    SharedBlockGroupPrimaryStorageBase$28(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, TakeSnapshotMsg msg) {
        super(backup, backups);
        this.msg = msg;
        owner = base;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(TakeSnapshotReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 is the reply, which AjcClosure3 and AjcClosure1 read back from the captured
        // array as state[1].
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$28$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$28$AjcClosure7(args));
    }

    // original completion bodies, reached through the aspect closures
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$28 completion, TakeSnapshotReply reply) {
        // Sends exactly the reply object given to success, including any fields its producer set.
        completion.owner.bus.reply(completion.msg, reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$28 completion, TakeSnapshotReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, reply};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$28$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$28 completion, ErrorCode errorCode) {
        // No reply is held on this path, so a fresh one is built to carry the error.
        TakeSnapshotReply reply = new TakeSnapshotReply();
        reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$28 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$28$AjcClosure5(args));
    }
}
