/*
 * Chain task that creates a data volume from a volume backup, keyed on the backup uuid. run passes
 * through thread-context and async-backup advice, then log-safe advice, before reaching
 * run_aroundBody0. That body creates the API event for the request. It hands the event and the
 * chain to the manager's creation path inside a $10$1 completion, which publishes the event and
 * advances the chain.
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
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;

class VolumeBackupManagerImpl$10 extends ChainTask {
    final VolumeBackupManagerImpl manager;

    private final APICreateDataVolumeFromVolumeBackupMsg msg;

    VolumeBackupManagerImpl$10(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            APICreateDataVolumeFromVolumeBackupMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Requests for the same backup share one signature, e.g. backup b1 gives
        // create-volume-from-backup-uuid-b1.
        return String.format("create-volume-from-backup-uuid-%s", msg.getBackupUuid());
    }

    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$10$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // The name reuses the signature, so it names the backup but not the new volume.
        return getSyncSignature();
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$10 task, SyncTaskChain chain) {
        // The event is built from the request id before the work starts, so the completion can
        // publish it on either outcome.
        APICreateDataVolumeFromVolumeBackupEvent evt = new APICreateDataVolumeFromVolumeBackupEvent(task.msg.getId());
        // chain serves as both the completion's AsyncBackup and its chain field, and the empty
        // array adds no further backups.
        VolumeBackupManagerImpl.access$13(task.manager, task.msg,
                new VolumeBackupManagerImpl$10$1(task, chain, new AsyncBackup[0], evt, chain));
    }

    static final void run_aroundBody2(VolumeBackupManagerImpl$10 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VolumeBackupManagerImpl$10$AjcClosure1(args));
    }
}
