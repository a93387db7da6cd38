/*
 * Completion for a deletion task that answers the deletion message and then advances the task
 * chain, and sets the error on the reply first when the task fails. Each public callback passes
 * through three layers in order: SetThreadContextAspect's before-advice, AsyncBackupAspect's
 * around-advice, then CompletionSingleCallAspect's around-advice, and only then the body. Success
 * goes Closure3, success_aroundBody2, Closure1, success_aroundBody0; failure goes Closure7,
 * fail_aroundBody6, Closure5, fail_aroundBody4.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionReply;

class VolumeBackupManagerImpl$1$4 extends Completion {
    final VolumeBackupManagerImpl$1 cls;
    private final SyncTaskChain val$taskChain;
    /**
     * Shared by both paths; the failure body sets its error before sending, while success sends it
     * untouched.
     */
    private final VolumeBackupDeletionReply val$reply;
    private final VolumeBackupDeletionMsg val$msg;

    VolumeBackupManagerImpl$1$4(VolumeBackupManagerImpl$1 cls, AsyncBackup backup, AsyncBackup[] backups, VolumeBackupDeletionMsg msg, VolumeBackupDeletionReply reply, SyncTaskChain taskChain) {
        super(backup, backups);
        this.cls = cls;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$taskChain = taskChain;
        // After-advice applied once construction finishes, with the new completion as argument.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // If AsyncBackupAspect's advice does not proceed the closure, no reply is sent and the
        // chain does not advance.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupManagerImpl$1$4$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        VolumeBackupManagerImpl$1$4 completion = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(completion);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(completion, new VolumeBackupManagerImpl$1$4$AjcClosure7(new Object[]{completion, errorCode}));
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$1$4 completion) {
        VolumeBackupManagerImpl$1$4 target = completion;
        // Second wrapping layer; the innermost body runs only if CompletionSingleCallAspect's
        // advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target, new VolumeBackupManagerImpl$1$4$AjcClosure1(new Object[]{target}));
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$1$4 completion) {
        completion.cls.manager.bus.reply(completion.val$msg, completion.val$reply);
        // The chain advances after replying, in the same order as the failure body.
        completion.val$taskChain.next();
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$1$4 completion, ErrorCode errorCode) {
        // The error is set before replying so the requester receives it in the reply.
        completion.val$reply.setError(errorCode);
        completion.cls.manager.bus.reply(completion.val$msg, completion.val$reply);
        completion.val$taskChain.next();
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$1$4 completion, ErrorCode errorCode) {
        VolumeBackupManagerImpl$1$4 target = completion;
        // Failure counterpart of success_aroundBody2, carrying the error code through the closure
        // state.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target, new VolumeBackupManagerImpl$1$4$AjcClosure5(new Object[]{target, errorCode}));
    }
}
