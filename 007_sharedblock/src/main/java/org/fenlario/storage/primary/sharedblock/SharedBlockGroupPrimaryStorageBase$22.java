/*
 * Answers a DeleteSnapshotOnPrimaryStorageMsg through the owner's bus when the deletion finishes.
 * Each outcome runs a before advice, then an outer and an inner around advice, and only after
 * those does it reach the body that replies. On success the given reply is forwarded. On failure a
 * new DeleteSnapshotOnPrimaryStorageReply that holds the error code is sent instead. Each layer
 * goes on only through the closure built for it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

// Completion that replies to the snapshot deletion message, woven with the completion aspects.
class SharedBlockGroupPrimaryStorageBase$22 extends ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> {
    /**
     * The static bodies use this to get at the bus.
     */
    final SharedBlockGroupPrimaryStorageBase owner;
    /**
     * The request that each reply answers.
     */
    private final DeleteSnapshotOnPrimaryStorageMsg msg;

    /**
     * The parent receives backup and backups before owner and msg are assigned.
     */
    SharedBlockGroupPrimaryStorageBase$22(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DeleteSnapshotOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.owner = base;
        this.msg = msg;
        // Comes after the assignments, so the after advice sees owner and msg already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(DeleteSnapshotOnPrimaryStorageReply returnValue) {
        // Runs ahead of both around layers on every success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, returnValue};
        // Slot 0 holds this and slot 1 holds the reply. success_aroundBody2 runs only if this
        // advice proceeds through Closure3.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$22$AjcClosure3(os));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, errorCode};
        // Same path as success, with Closure7 leading to fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$22$AjcClosure7(os));
    }

    /**
     * Final success step: the reply is sent for msg without change.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$22 completion, DeleteSnapshotOnPrimaryStorageReply returnValue) {
        completion.owner.bus.reply(completion.msg, returnValue);
    }

    /**
     * Inner around layer, which reaches the reply step through Closure1.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$22 completion, DeleteSnapshotOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, reply};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$22$AjcClosure1(os));
    }

    /**
     * Final fail step: a newly built reply with the error code set is sent for msg.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$22 completion, ErrorCode errorCode) {
        DeleteSnapshotOnPrimaryStorageReply reply = new DeleteSnapshotOnPrimaryStorageReply();
        reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, reply);
    }

    /**
     * Inner around layer for failures, which goes on through Closure5.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$22 completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, code};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$22$AjcClosure5(os));
    }
}
