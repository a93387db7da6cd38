/*
 * Runs a delete-volume-backup request as a queued chain task. run sets the thread context and goes
 * through AsyncBackupAspect's around advice, then LogSafeAspect's, to reach deleteBackup.
 * deleteBackup asks the backup manager to delete the backup from the backup storages listed in the
 * message. A DeleteVolumeBackupCompletion then publishes the reply event and advances the chain.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupMsg;

class DeleteVolumeBackupChain extends ChainTask {

    private final APIDeleteVolumeBackupMsg msg;
    final VolumeBackupManagerImpl backupManager;

    DeleteVolumeBackupChain(VolumeBackupManagerImpl backupManager, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVolumeBackupMsg msg) {
        super(backup, backups);
        this.msg = msg;
        this.backupManager = backupManager;
        // The finally block makes the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Keyed on the backup UUID in the same format as CreateDataVolumeTemplateChain, which
        // gives one signature per backup for both tasks.
        return String.format("volume-backup-%s", msg.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // async-backup advice wraps the log-safe advice, which wraps the task body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The run closure reads the chain from slot 1, so the task must stay in slot 0 and the
        // chain in slot 1.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new DeleteVolumeBackupChainRunClosure(state));
    }

    static final void deleteBackup(final DeleteVolumeBackupChain task, final SyncTaskChain chain) {
        final APIDeleteVolumeBackupEvent evt = new APIDeleteVolumeBackupEvent(task.msg.getId());
        List<String> bsUuids = task.msg.getBackupStorageUuids();
        // The completion gets this task as owner, the message as its backup and the chain as its
        // backup list. The completion is what calls chain.next(); deleteBackup itself returns
        // without advancing the chain.
        task.backupManager.deleteVolumeBackup(task.msg, bsUuids,
                new DeleteVolumeBackupCompletion(task, task.msg, new AsyncBackup[]{chain}, evt, chain));
    }

    /**
     * Hands the task and chain to LogSafeAspect's around advice, whose closure ends in
     * deleteBackup.
     */
    static final void runWithLogSafe(DeleteVolumeBackupChain task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = task;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new DeleteVolumeBackupChainBodyClosure(state));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

}
