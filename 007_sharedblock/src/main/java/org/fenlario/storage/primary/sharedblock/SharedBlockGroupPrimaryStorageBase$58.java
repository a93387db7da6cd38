/*
 * Completion that answers a CommitVolumeSnapshotOnPrimaryStorageMsg with the result of the
 * snapshot commit. success and fail first pass the SetThreadContextAspect before advice, then the
 * AsyncBackupAspect around advice via closure 3 or closure 7. Those closures reach aroundBody2 or
 * aroundBody6, which wrap closure 1 or closure 5 in the CompletionSingleCallAspect advice before
 * the real body runs. Unlike the backing chain completion, neither path logs. On success the
 * received reply is forwarded unchanged; on failure a new reply holds only the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$58 extends ReturnValueCompletion<CommitVolumeSnapshotOnPrimaryStorageReply> {
    /**
     * Storage base whose bus carries the reply.
     */
    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    /**
     * Commit request that every reply path answers.
     */
    private final CommitVolumeSnapshotOnPrimaryStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$58(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeSnapshotOnPrimaryStorageMsg commitVolumeSnapshotOnPrimaryStorageMsg) {
        primaryStorage = base;
        val$msg = commitVolumeSnapshotOnPrimaryStorageMsg;
        super(backup, backups);
        // Runs the HasThreadContextAspect after advice once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CommitVolumeSnapshotOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The returned reply passes through closure 3, then aroundBody2, then closure 1 before it
        // is sent.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$58$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$58 ajc$this, CommitVolumeSnapshotOnPrimaryStorageReply returnValue) {
        // Forwards the received reply as is, so any error it already holds reaches the caller
        // unchanged.
        ajc$this.primaryStorage.bus.reply(ajc$this.val$msg, returnValue);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$58 ajc$this, CommitVolumeSnapshotOnPrimaryStorageReply returnValue) {
        // Wraps the final success body in the CompletionSingleCallAspect advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockGroupPrimaryStorageBase$58$AjcClosure1(new Object[]{ajc$this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure goes through closure 7, then aroundBody6, then closure 5.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$58$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$58 ajc$this, ErrorCode errorCode) {
        // Builds a new reply so the caller gets a reply of the expected type that carries only the
        // error.
        CommitVolumeSnapshotOnPrimaryStorageReply reply = new CommitVolumeSnapshotOnPrimaryStorageReply();
        reply.setError(errorCode);
        ajc$this.primaryStorage.bus.reply(ajc$this.val$msg, reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$58 ajc$this, ErrorCode errorCode) {
        // Wraps fail_aroundBody4 in the CompletionSingleCallAspect advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockGroupPrimaryStorageBase$58$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
