/*
 * Chain task that deletes the bits at a message's install path on shared-block primary storage.
 * run goes through a thread-context before advice, AsyncBackupAspect around advice with
 * AjcClosure3, and LogSafeAspect around advice with AjcClosure1. run_aroundBody0 then calls
 * backend.deleteBits with a SharedBlockKvmBackend$24$1 that replies to the caller and advances the
 * chain. getSyncSignature keys the task on the primary storage uuid alone, and getSyncLevel
 * reports 3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

class SharedBlockKvmBackend$24
extends ChainTask {
    final SharedBlockKvmBackend backend;
    private final DeleteVolumeBitsOnPrimaryStorageMsg msg;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$24(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup backup, AsyncBackup[] backups, DeleteVolumeBitsOnPrimaryStorageMsg deleteVolumeBitsOnPrimaryStorageMsg, ReturnValueCompletion returnValueCompletion) {
        this.backend = sharedBlockKvmBackend;
        this.msg = deleteVolumeBitsOnPrimaryStorageMsg;
        this.completion = returnValueCompletion;
        super(backup, backups);
        // The finally lets the PassMaskWordsAspect after advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // {this, chain} puts the chain at index 1, where AjcClosure3 reads it back from its stored
        // state.
        Object[] args = new Object[]{this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$24$AjcClosure3(args));
    }

    @Override
    public String getSyncSignature() {
        // Example: primary storage uuid ps1 gives delete-volume-bits-on-sblk-ps1. The install path
        // is left out, so every deletion on ps1 shares this signature.
        return String.format("delete-volume-bits-on-sblk-%s", this.msg.getPrimaryStorageUuid());
    }

    @Override
    public String getName() {
        // Example: install path /vg/lv1 on ps1 gives delete-path-/vg/lv1-on-ps-ps1.
        return String.format("delete-path-%s-on-ps-%s", this.msg.getInstallPath(), this.msg.getPrimaryStorageUuid());
    }

    @Override
    public int getSyncLevel() {
        return 3;
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$24 task, SyncTaskChain chain) {
        // isFolder is passed straight to deleteBits. The chain goes to the completion, which calls
        // next() once deleteBits reports success or failure.
        task.backend.deleteBits(task.msg.getInstallPath(), task.msg.isFolder(), new SharedBlockKvmBackend$24$1(task, task.completion, new AsyncBackup[0], task.completion, chain));
    }

    static final void run_aroundBody2(SharedBlockKvmBackend$24 task, SyncTaskChain chain) {
        // Adds the LogSafeAspect layer; AjcClosure1 leads on to run_aroundBody0.
        Object[] args = new Object[]{task, chain};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$24$AjcClosure1(args));
    }
}
