/*
 * Chain task that runs one snapshot shrink for a volume, serialized with other tasks that share
 * the volume's sync signature. run sets the thread context, then goes through AsyncBackupAspect
 * (AjcClosure3) and LogSafeAspect (AjcClosure1) to reach run_aroundBody0. run_aroundBody0 calls
 * the backend's access$34 with the snapshot, the volume and a new SharedBlockKvmBackend$155$1
 * completion. That completion, not this task, finishes the caller and calls chain.next().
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
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$155 extends ChainTask {
    final SharedBlockKvmBackend this$0;
    private final VolumeVO val$volumeVO;
    private final VolumeSnapshotVO val$snapshotVO;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$155(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, VolumeVO volumeVO, VolumeSnapshotVO snapshotVO, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$volumeVO = volumeVO;
        this.val$snapshotVO = snapshotVO;
        this.val$completion = completion;
        // Because of the finally, the PassMaskWordsAspect step still runs if the thread-context
        // step throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    // tasks on the same volume run one after another
    public String getSyncSignature() {
        // For example, a volume whose uuid is abc yields volume-sync-signature-abc.
        return String.format("volume-sync-signature-%s", this.val$volumeVO.getUuid());
    }
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$155 ajc$this=this;
        Object[] args={ajc$this,chain};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$155$AjcClosure3(args));
        
    }
    /**
     * The name equals the sync signature, so it also identifies the volume.
     */
    public String getName() {
        return getSyncSignature();
    }
    /**
     * The chain is passed twice: once as the new completion's backup and once as the chain it will
     * advance. The completion also receives an empty backup array.
     */
    static final void run_aroundBody0(SharedBlockKvmBackend$155 ajc$this, SyncTaskChain chain) {
        SharedBlockKvmBackend.access$34(ajc$this.this$0, ajc$this.val$snapshotVO, ajc$this.val$volumeVO, new SharedBlockKvmBackend$155$1(ajc$this, chain, new AsyncBackup[0], ajc$this.val$completion, chain));
    }
    /**
     * Wraps run_aroundBody0 in LogSafeAspect advice by way of AjcClosure1.
     */
    static final void run_aroundBody2(SharedBlockKvmBackend$155 ajc$this, SyncTaskChain chain) {
        LogSafeAspect aspectOf=LogSafeAspect.aspectOf();
        SharedBlockKvmBackend$155 ajc$this2=ajc$this;
        Object[] args={ajc$this2,chain};
        aspectOf.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new SharedBlockKvmBackend$155$AjcClosure1(args));
        
    }
}
