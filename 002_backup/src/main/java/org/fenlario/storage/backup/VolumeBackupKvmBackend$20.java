/*
 * Queued task that limits how many volume and VM backups run at once on one backup storage. Every
 * task aimed at the same backup storage UUID shares one sync signature, and at most getSyncLevel
 * of them run together. run() sets the thread context, then nests the body inside the async-backup
 * advice and the log-safe advice. The body builds a completion that finishes the caller's
 * completion and advances the chain, then dispatches on the message type.
 */
package org.fenlario.storage.backup;

import java.util.Optional;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.storage.backup.VolumeBackupMessage;
import org.fenlario.header.storage.backup.VolumeBackupSystemTag;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;

class VolumeBackupKvmBackend$20 extends ChainTask {
    final VolumeBackupKvmBackend backend;
    private final VolumeBackupMessage msg;
    private final NoErrorCompletion completion;
    
    VolumeBackupKvmBackend$20(final VolumeBackupKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final VolumeBackupMessage msg, final NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    /**
     * Example: the backup storage UUID bs1 gives take-backup-on-bs-bs1, so every backup aimed at
     * bs1 lands in the same queue.
     */
    public String getSyncSignature() {
        return String.format("take-backup-on-bs-%s", this.msg.getBackupStorageUuid());
    }
    
    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VolumeBackupKvmBackend$20$AjcClosure3(os));
    }
    
    /**
     * The name copies the signature, so all tasks on one backup storage share a name.
     */
    public String getName() {
        return this.getSyncSignature();
    }
    
    @Override
    protected int getSyncLevel() {
        // Concurrency comes from the degree token of the LIVE_BACKUP_PARALLELISM tag on the backup
        // storage, and it is 10 when there is no token. A token that is not a number makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(Optional.ofNullable(VolumeBackupSystemTag.LIVE_BACKUP_PARALLELISM.getTokenByResourceUuid(this.msg.getBackupStorageUuid(), "degree")).orElse("10"));
    }
    
    // task body: dispatch to the volume or VM backup and release the chain when done
    static final void run_aroundBody0(final VolumeBackupKvmBackend$20 self, final SyncTaskChain chain) {
        // The completion lists the outer completion and the chain as its backups. The slot is
        // freed only when this completion is called.
        final NoErrorCompletion com = new VolumeBackupKvmBackend$20$1(self, new AsyncBackup[] { self.completion, chain }, self.completion, chain);
        if (self.msg instanceof CreateVolumeBackupMsg) {
            self.backend.createVolumeBackup((CreateVolumeBackupMsg)self.msg, com);
        }
        else {
            // Any other VolumeBackupMessage subtype throws here, and com is never called from this
            // method.
            if (!(self.msg instanceof CreateVmBackupMsg)) {
                throw new CloudRuntimeException("should not be here");
            }
            self.backend.createVmBackup((CreateVmBackupMsg)self.msg, com);
        }
    }
    
    /**
     * Middle layer: this wraps the body in the log-safe advice, with the task and the chain in
     * slots 0 and 1.
     */
    static final void run_aroundBody2(final VolumeBackupKvmBackend$20 self, final SyncTaskChain chain) {
        final LogSafeAspect aspect = LogSafeAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = self;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new VolumeBackupKvmBackend$20$AjcClosure1(os));
    }
}
