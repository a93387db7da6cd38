/*
 * Answers a sync-status-on-host message once a physical capacity lookup finishes. success and fail
 * each set thread context, then hand a closure to the async-backup around advice. On success,
 * Closure3 leads to success_aroundBody2, which wraps Closure1 for the single-call aspect, and that
 * closure reaches success_aroundBody0. Failure takes the same two stages through Closure7,
 * fail_aroundBody6, Closure5 and fail_aroundBody4. Both outcomes send the stored reply to the
 * stored message over the bus.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;

/**
 * The completion's value type is capacity usage, but the reply it sends is a sync-status reply
 * built by the caller.
 */
class MiniStorageBase$48 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {
    final MiniStorageBase base;
    private final SyncMiniResouceStatusOnHostMsg msg;
    private final SyncMiniResouceStatusOnHostReply reply;

    MiniStorageBase$48(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, SyncMiniResouceStatusOnHostMsg msg, SyncMiniResouceStatusOnHostReply reply) {
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(PrimaryStorageBase.PhysicalCapacityUsage returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$48$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$48$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MiniStorageBase$48 completion, PrimaryStorageBase.PhysicalCapacityUsage ret) {
        // The capacity usage is not copied into the reply; success only sends the reply as the
        // caller built it.
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(MiniStorageBase$48 completion, PrimaryStorageBase.PhysicalCapacityUsage usage) {
        // Sending the reply on success goes through the single-call aspect rather than being done
        // directly here.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new MiniStorageBase$48$AjcClosure1(new Object[]{completion, usage}));
    }

    static final void fail_aroundBody4(MiniStorageBase$48 completion, ErrorCode errorCode) {
        // The error is set first so the reply that goes out carries the failure.
        completion.reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(MiniStorageBase$48 completion, ErrorCode errorCode) {
        // Failure passes through the single-call aspect in the same way before the reply is sent.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new MiniStorageBase$48$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
