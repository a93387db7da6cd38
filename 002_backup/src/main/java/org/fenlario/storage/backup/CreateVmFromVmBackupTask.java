/*
 * Chain task that creates a VM from a VM backup. run sets a thread context and then goes through
 * the async-backup aspect and the log-safe aspect into runTask, moving through RunLogSafeClosure
 * and RunBodyClosure. runTask builds the API event from the message id and asks the manager to
 * create the VM. It hands the manager a CreateVmFromVmBackupCompletion, which publishes the event
 * and advances the chain.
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
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;

class CreateVmFromVmBackupTask extends ChainTask {
    /**
     * Shared with the completion, which reaches the message bus through it.
     */
    final VolumeBackupManagerImpl manager;

    private final APICreateVmFromVmBackupMsg msg;

    CreateVmFromVmBackupTask(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateVmFromVmBackupMsg msg) {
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
        // The signature depends only on the group UUID. A group UUID of g1 gives
        // create-vm-from-backups-group-g1, so every task for the same group shares one signature.
        return String.format("create-vm-from-backups-group-%s", msg.getGroupUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        // the task runs wrapped by the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this task and slot 1 the chain, which matches what RunLogSafeClosure reads.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new RunLogSafeClosure(args));
    }

    @Override
    public String getName() {
        // The task name is the same string as its sync signature.
        return getSyncSignature();
    }

    void runTask(SyncTaskChain chain) {
        // The event is built from the message id before the call, so either outcome of the
        // completion publishes this same event object.
        APICreateVmFromVmBackupEvent evt = new APICreateVmFromVmBackupEvent(msg.getId());
        manager.createVmFromVmBackup(msg, new CreateVmFromVmBackupCompletion(this, chain, new AsyncBackup[0], evt, chain));
    }

    void runTaskLogSafe(SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(this, new RunBodyClosure(args));
    }
}
