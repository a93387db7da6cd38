/*
 * Answers a BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg when the snapshot backup
 * finishes. On success the reply received is forwarded unchanged to the request; on failure a new
 * reply holding the error code is sent. Control runs from success or fail through the
 * SetThreadContextAspect before advice, then the AsyncBackupAspect around advice with AjcClosure3
 * or AjcClosure7. It then passes through the CompletionSingleCallAspect around advice with
 * AjcClosure1 or AjcClosure5, and ends in success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;

class SharedBlockGroupPrimaryStorageBase$30 extends ReturnValueCompletion<BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply> {
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Request that receives the reply on both paths.
     */
    private final BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$30(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg) {
        super(backup, backups);
        this$0 = base;
        val$msg = msg;
        // The HasThreadContextAspect after advice runs last in the constructor, when the enclosing
        // base and message are already stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure's state holds this at index 0 and ret at index 1; the closure reads the
        // reply back from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$30$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Same layout on failure: index 0 is this, index 1 the error code.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$30$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Advised bodies, invoked through the AjcClosure classes
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$30 completion, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply) {
        completion.this$0.bus.reply(completion.val$msg, reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$30 completion, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$30$AjcClosure1(new Object[]{completion, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$30 completion, ErrorCode errorCode) {
        // The failure path has no reply object to forward, so a fresh one is built with only its
        // error set.
        BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply r = new BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply();
        r.setError(errorCode);
        completion.this$0.bus.reply(completion.val$msg, r);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$30 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$30$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
