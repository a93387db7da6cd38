/*
 * Chain task that creates a VM from a volume backup for one API message. Its name and sync
 * signature are both built from the backup UUID. run applies a thread-context before advice, then
 * AsyncBackupAspect around advice with AjcClosure3, which proceeds into run_aroundBody2. That
 * method wraps LogSafeAspect around advice with AjcClosure1, which reaches run_aroundBody0. The
 * innermost body creates the reply event and hands the message and a completion to the manager.
 * That completion later publishes the event and advances the chain.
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
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;

class VolumeBackupManagerImpl$9 extends ChainTask {
    final VolumeBackupManagerImpl manager;
    private final APICreateVmFromVolumeBackupMsg msg;

    /**
     * The name equals the sync signature, so both identify the task by backup UUID.
     */
    public String getName() {
        return getSyncSignature();
    }
    
    // Woven advice: thread context, async backup, then log-safe around the body.
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$9$AjcClosure3(args));
    }

    public String getSyncSignature() {
        // Example: backup UUID b1 gives "create-vm-from-backup-uuid-b1", so every task for the
        // same backup shares one signature.
        return String.format("create-vm-from-backup-uuid-%s", msg.getBackupUuid());
    }

    VolumeBackupManagerImpl$9(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] otherBackups, APICreateVmFromVolumeBackupMsg msg) {
        super(backup, otherBackups);
        this.manager = manager;
        this.msg = msg;
        // The PassMaskWordsAspect after advice sits in finally, so it still runs if the
        // thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$9 task, SyncTaskChain chain) {
        // The event is keyed by the request message id so that the published reply matches the
        // request.
        APICreateVmFromVolumeBackupEvent evt = new APICreateVmFromVolumeBackupEvent(task.msg.getId());
        // The work goes to the manager through access$12; the reply and chain.next() happen only
        // when the supplied completion fires.
        VolumeBackupManagerImpl.access$12(task.manager, task.msg,
                new VolumeBackupManagerImpl$9$1(task, chain, new AsyncBackup[0], evt, chain));
    }

    static final void run_aroundBody2(VolumeBackupManagerImpl$9 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VolumeBackupManagerImpl$9$AjcClosure1(args));
    }

}
