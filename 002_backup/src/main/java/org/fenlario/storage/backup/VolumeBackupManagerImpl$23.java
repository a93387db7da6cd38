/*
 * Chain task that copies one volume backup between two backup storages and reports the resulting
 * inventory to the caller. run sets the thread context and wraps its body in two around advices,
 * AsyncBackupAspect through AjcClosure3 and then LogSafeAspect through AjcClosure1, before
 * run_aroundBody0 calls the manager. The chain is not advanced when run returns. The completion
 * built in run_aroundBody0 calls chain.next() only after the result arrives, so the chain stays
 * held for the whole asynchronous copy.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class VolumeBackupManagerImpl$23 extends ChainTask {
    /**
     * The manager whose private method performs the copy, reached through access$16.
     */
    final VolumeBackupManagerImpl manager;
    private final String volumeUuid;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    private final String dstBackupStorageUuid;
    /**
     * The caller's completion, passed on to the relaying completion.
     */
    private final ReturnValueCompletion completion;
    
    VolumeBackupManagerImpl$23(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            String volumeUuid, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.manager = manager;
        this.volumeUuid = volumeUuid;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // The finally block makes PassMaskWordsAspect run even if the thread-context advice
            // throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    public String getSyncSignature() {
        // Depends only on the volume, so every backup task for the same volume gets the same
        // signature; volume "v1" gives "sync-volume-v1-backup".
        return String.format("sync-volume-%s-backup", volumeUuid);
    }
    
    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$23$AjcClosure3(args));
    }
    
    @Override
    public String getName() {
        // The destination uuid is formatted before the source: volume "v1", src "s1", dst "d1"
        // gives "recover-backup-v1-from-d1-to-s1".
        return String.format("recover-backup-%s-from-%s-to-%s", volumeUuid, dstBackupStorageUuid, srcBackupStorageUuid);
    }
    
    static final void run_aroundBody0(VolumeBackupManagerImpl$23 self, SyncTaskChain chain) {
        // The backup uuid, the source and the destination go to the manager together with a
        // completion that relays the result and then calls chain.next().
        VolumeBackupManagerImpl.access$16(self.manager, self.backupUuid, self.srcBackupStorageUuid,
                self.dstBackupStorageUuid,
                new VolumeBackupManagerImpl$23$1(self, self.completion, new AsyncBackup[0],
                        self.completion, chain));
    }
    
    static final void run_aroundBody2(VolumeBackupManagerImpl$23 self, SyncTaskChain chain) {
        // Adds the LogSafeAspect around advice as the inner layer, just outside the actual body.
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new VolumeBackupManagerImpl$23$AjcClosure1(args));
    }
}
