/*
 * Queued task that turns a volume backup into a root volume template. It builds the API event for
 * the message, asks the manager to create the template with the RootVolumeTemplate type, and
 * leaves its completion to publish the event and advance the chain. run wraps the work in
 * thread-context, async-backup and log-safe advice, reaching doRun through two closures. Tasks are
 * keyed by the backup UUID.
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
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupMsg;

class VolumeBackupManagerImpl$17 extends ChainTask {
    final VolumeBackupManagerImpl manager;
    /**
     * Source of the backup UUID for the signature and of the template settings passed to the
     * manager.
     */
    private final APICreateRootVolumeTemplateFromVolumeBackupMsg val$msg;

    VolumeBackupManagerImpl$17(VolumeBackupManagerImpl volumeBackupManagerImpl, AsyncBackup backup, AsyncBackup[] backups, APICreateRootVolumeTemplateFromVolumeBackupMsg msg) {
        super(backup, backups);
        this.manager = volumeBackupManagerImpl;
        this.val$msg = msg;
        // The try/finally makes the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // For backup UUID abc the signature is volume-backup-abc, so tasks for the same backup
        // share it.
        return String.format("volume-backup-%s", this.val$msg.getBackupUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        // The closure leads to doRunLogSafe, which adds the log-safe layer before doRun.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$17$AjcClosure3(args));
    }

    public String getName() {
        // The name is the same string as the signature.
        return getSyncSignature();
    }

    static final void doRun(VolumeBackupManagerImpl$17 self, SyncTaskChain chain) {
        // The event takes the API message id, so it answers that message.
        APICreateRootVolumeTemplateFromVolumeBackupEvent evt = new APICreateRootVolumeTemplateFromVolumeBackupEvent(self.val$msg.getId());
        // chain.next is not called here; the completion calls it after publishing, so the chain
        // stays held while the template is created. The message is the completion's backup, and
        // the chain goes into its backup array.
        self.manager.createDataVolumeTemplate(self.manager.makeCreateTemplateStruct(self.val$msg), ImageConstant.ImageMediaType.RootVolumeTemplate, new VolumeBackupManagerImpl$17$1(self, self.val$msg, new AsyncBackup[]{chain}, evt, chain));
    }

    // runs doRun inside the log-safe advice
    static final void doRunLogSafe(VolumeBackupManagerImpl$17 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new VolumeBackupManagerImpl$17$AjcClosure1(args));
    }
}
