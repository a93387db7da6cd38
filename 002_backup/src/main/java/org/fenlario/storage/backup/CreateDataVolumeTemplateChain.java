/*
 * Runs the request to create a data volume template from a volume backup as a queued chain task.
 * run sets the thread context, then passes control through AsyncBackupAspect's around advice to
 * runWithLogSafe. That hands it through LogSafeAspect's around advice to createTemplate, which
 * asks the backup manager for a DataVolumeTemplate image. The completion publishes the reply event
 * and calls chain.next() on both success and failure.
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
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupMsg;

class CreateDataVolumeTemplateChain extends ChainTask {
    private final APICreateDataVolumeTemplateFromVolumeBackupMsg msg;
    final VolumeBackupManagerImpl backupManager;

    CreateDataVolumeTemplateChain(VolumeBackupManagerImpl backupManager, AsyncBackup backup, AsyncBackup[] backups, APICreateDataVolumeTemplateFromVolumeBackupMsg msg) {
        super(backup, backups);
        this.msg = msg;
        this.backupManager = backupManager;
        // The finally block makes the mask-words advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Uses the same format as DeleteVolumeBackupChain, so backup abc123 yields
        // "volume-backup-abc123" for both the create and the delete task on it.
        return String.format("volume-backup-%s", msg.getBackupUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // async-backup advice wraps the log-safe advice, which wraps the task body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the task and slot 1 the chain; the run closure reads the chain from slot 1,
        // so this order must stay fixed.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CreateDataVolumeTemplateChainRunClosure(state));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void createTemplate(final CreateDataVolumeTemplateChain task, final SyncTaskChain chain) {
        // The event is built once with the request message id and reused by both the success and
        // fail callbacks below.
        final APICreateDataVolumeTemplateFromVolumeBackupEvent evt = new APICreateDataVolumeTemplateFromVolumeBackupEvent(task.msg.getId());
        VolumeBackupManagerImpl.CreateTemplateStruct struct = task.backupManager.makeCreateTemplateStruct(task.msg);
        task.backupManager.createTemplate(struct, ImageConstant.ImageMediaType.DataVolumeTemplate,
            new ReturnValueCompletion<ImageInventory>(task.msg, chain) {
            @Override
            public void success(ImageInventory returnValue) {
                evt.setInventory(returnValue);
                task.backupManager.bus.publish(evt);
                // next() is called on success and on failure alike, so the queue moves on whatever
                // the outcome.
                chain.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                task.backupManager.bus.publish(evt);
                chain.next();
            }
        });
    }

    /**
     * Second wrapper: hands the same task and chain to LogSafeAspect's around advice, whose
     * closure ends in createTemplate.
     */
    static final void runWithLogSafe(CreateDataVolumeTemplateChain task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = task;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new CreateDataVolumeTemplateChainBodyClosure(state));
    }
}
