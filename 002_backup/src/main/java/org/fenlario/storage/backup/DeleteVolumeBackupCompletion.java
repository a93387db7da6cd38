/*
 * Reports the result of a backup deletion and advances the task queue. success and fail each run
 * the thread-context before advice, then AsyncBackupAspect's around advice, then
 * CompletionSingleCallAspect's around advice. Last comes a body that publishes the delete event
 * through the owner's backup manager bus and calls chain.next(). The event and chain are shared
 * with the DeleteVolumeBackupChain that built this object.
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
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupEvent;

class DeleteVolumeBackupCompletion extends Completion {
    final DeleteVolumeBackupChain owner;

    private final APIDeleteVolumeBackupEvent evt;
    private final SyncTaskChain chain;

    DeleteVolumeBackupCompletion(DeleteVolumeBackupChain owner, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVolumeBackupEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;

        this.evt = evt;
        this.chain = chain;
        // Only the thread-context after advice runs here, while both chain tasks also apply the
        // mask-words advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // async-backup advice wraps the single-call guard, which wraps the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // success takes no argument, so the state holds just this completion.
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteVolumeBackupCompletionSuccessRunClosure(state));
    }


    static final void onSuccessSingleCall(DeleteVolumeBackupCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteVolumeBackupCompletionSuccessBodyClosure(state));
    }

    /**
     * On success the event is published without an error set.
     */
    static final void onSuccessBody(DeleteVolumeBackupCompletion completion) {
        completion.owner.backupManager.bus.publish(completion.evt);
        completion.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 holds the error code, and both fail closures read it from there, so this order
        // must stay.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteVolumeBackupCompletionFailRunClosure(state));
    }

    static final void onFailBody(DeleteVolumeBackupCompletion completion, ErrorCode errorCode) {
        // The error is set before publishing so the event reports the failure; both paths then
        // call chain.next().
        completion.evt.setError(errorCode);
        completion.owner.backupManager.bus.publish(completion.evt);
        completion.chain.next();
    }

    /**
     * Inner wrapper for fail: CompletionSingleCallAspect's around advice gets the completion and
     * the error, and its closure runs onFailBody.
     */
    static final void onFailSingleCall(DeleteVolumeBackupCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = completion;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteVolumeBackupCompletionFailBodyClosure(state));
    }
}
