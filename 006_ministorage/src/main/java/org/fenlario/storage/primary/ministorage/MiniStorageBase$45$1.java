/*
 * Handles the backend's answer to one resize request for the enclosing flow step. On success it
 * copies the resized volume into the reply the step holds and advances the flow trigger. On
 * failure it passes the error code to the trigger and leaves the reply untouched. Each public
 * callback first sets thread context through an aspect, then hands its arguments in a closure to
 * the async-backup around advice. The static bodies come in pairs: one wraps a closure for the
 * single-call aspect, and the other does the actual work.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;

/**
 * Keeps the trigger and reply taken from the enclosing flow step so the callbacks can still reach
 * them after the backend answers.
 */
class MiniStorageBase$45$1 extends ReturnValueCompletion<ResizeVolumeOnPrimaryStorageReply> {
    final MiniStorageBase$45 outer;
    private final ResizeVolumeOnPrimaryStorageReply reply;
    private final FlowTrigger trigger;

    MiniStorageBase$45$1(MiniStorageBase$45 outer, AsyncBackup backup, AsyncBackup[] backups,
            ResizeVolumeOnPrimaryStorageReply reply, FlowTrigger trigger) {
        this.outer = outer;
        this.reply = reply;
        this.trigger = trigger;
        super(backup, backups);
        // Registers the built completion with the thread-context aspect; success and fail then
        // apply the matching set-context advice before any work.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ResizeVolumeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$45$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$45$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MiniStorageBase$45$1 completion, ResizeVolumeOnPrimaryStorageReply ret) {
        // Locks on the reply object so that this volume write does not interleave with other
        // writers of the same object; only the volume is copied from the backend's reply.
        synchronized (completion.reply) {
            completion.reply.setVolume(ret.getVolume());
        }
        // Advances the flow only after the volume has been stored, so later steps and the done
        // handler see the resized volume in the reply.
        completion.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageBase$45$1 completion, ResizeVolumeOnPrimaryStorageReply ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new MiniStorageBase$45$1$AjcClosure1(new Object[]{completion, ret}));
    }

    static final void fail_aroundBody4(MiniStorageBase$45$1 completion, ErrorCode errorCode) {
        // Passes the error on without marking the reply; the flow's error handling decides what is
        // sent back.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageBase$45$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new MiniStorageBase$45$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
