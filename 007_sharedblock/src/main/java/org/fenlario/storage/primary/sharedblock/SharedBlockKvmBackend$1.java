/*
 * Chain task that connects one KVM host to a shared block primary storage, queued under a
 * signature tied to that storage. run passes through the SetThreadContextAspect before-advice, the
 * AsyncBackupAspect around-advice and the LogSafeAspect around-advice before run_aroundBody0 does
 * the work. Two system tags on the storage decide whether the chain waits for the connect. When it
 * waits, SharedBlockKvmBackend$1$1 forwards the result and then releases the chain.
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

class SharedBlockKvmBackend$1 extends ChainTask {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;
    private final String hostUuid;
    private final String primaryStorageUuid;

    SharedBlockKvmBackend$1(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup parent, AsyncBackup[] backups, String primaryStorageUuid, String hostUuid, ReturnValueCompletion returnValueCompletion) {
        super(parent, backups);
        this.backend = sharedBlockKvmBackend;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
        this.completion = returnValueCompletion;
        try {
            // The PassMaskWordsAspect after-advice sits in finally, so it still runs if the
            // HasThreadContextAspect advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // The signature depends only on the storage UUID, so every such task for one storage
        // shares it; for example, storage ps1 gives connect-ps-ps1-with-forcewipe.
        return String.format("connect-ps-%s-with-forcewipe", this.primaryStorageUuid);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] state = {this, chain};
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$1$AjcClosure3(state));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$1 task, SyncTaskChain chain) {
        // True when the storage has no SHARED_BLOCK_NOT_INITIALIZED tag.
        boolean initializedVg = !SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.hasTag(task.primaryStorageUuid);
        // The fast path needs both conditions: no force-wipe tag, and an initialized storage. Here
        // the chain is released as soon as the connect starts, and the caller's completion gets
        // the result directly. A storage with SHARED_BLOCK_FORCE_WIPE set takes the waiting path
        // even when it is initialized.
        if (!SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(task.primaryStorageUuid) && initializedVg) {
            task.backend.connectKvmHost(task.hostUuid, task.primaryStorageUuid, task.completion);
            chain.next();
            return;
        }
        // force wipe or uninitialized VG: the chain moves on only after the connect finishes
        task.backend.connectKvmHost(task.hostUuid, task.primaryStorageUuid, new SharedBlockKvmBackend$1$1(task, chain, new AsyncBackup[0], task.completion, chain));
    }

    static final void run_aroundBody2(SharedBlockKvmBackend$1 task, SyncTaskChain syncTaskChain) {
        Object[] state = {task, syncTaskChain};
        LogSafeAspect aspectOf = LogSafeAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$1$AjcClosure1(state));
    }
}
