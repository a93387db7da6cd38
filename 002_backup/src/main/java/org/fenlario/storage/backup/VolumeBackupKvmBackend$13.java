/*
 * Chain task that creates VM backups for a CreateVmBackupMsg: the task body calls the backend's
 * createBackups with a completion that calls chain.next() when done. Its sync signature and its
 * name are both "create-vm-backup-" followed by the message's root volume UUID, so tasks built for
 * the same root volume share one signature. run first runs a before-advice, then AsyncBackup
 * around-advice through AjcClosure3 into run_aroundBody2. That method adds LogSafe around-advice
 * through AjcClosure1 into run_aroundBody0.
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
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;

class VolumeBackupKvmBackend$13 extends ChainTask {
    final VolumeBackupKvmBackend this$0;
    /**
     * Message whose root volume UUID builds the signature and which is handed to createBackups.
     */
    private final CreateVmBackupMsg val$msg;

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupKvmBackend$13$AjcClosure3(args));
    }

    public String getSyncSignature() {
        // Example: root volume UUID abc gives "create-vm-backup-abc"; a null UUID gives
        // "create-vm-backup-null".
        return String.format("create-vm-backup-%s", new Object[]{this.val$msg.getRootVolumeUuid()});
    }

    public String getName() {
        return getSyncSignature();
    }

    VolumeBackupKvmBackend$13(VolumeBackupKvmBackend volumeBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CreateVmBackupMsg createVmBackupMsg) {
        this.this$0 = volumeBackupKvmBackend;
        this.val$msg = createVmBackupMsg;
        super(asyncBackup, asyncBackupArr);
        // The try/finally makes the PassMaskWords after-advice run even when the preceding
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    // Actual task body, reached through the AsyncBackup and LogSafe advice closures
    static final void run_aroundBody0(VolumeBackupKvmBackend$13 self, SyncTaskChain chain) {
        // The chain is passed twice: as the completion's AsyncBackup and as the chain its done()
        // advances.
        self.this$0.createBackups(self.val$msg,
                new VolumeBackupKvmBackend$13$1(self, new AsyncBackup[]{chain}, chain));
    }

    static final void run_aroundBody2(VolumeBackupKvmBackend$13 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        // AjcClosure1 reaches run_aroundBody0 with the chain read from state index 1.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new VolumeBackupKvmBackend$13$AjcClosure1(args));
    }
}
