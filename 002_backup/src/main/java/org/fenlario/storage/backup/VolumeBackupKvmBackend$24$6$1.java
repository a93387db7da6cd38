/*
 * Handles the reply to the image-chain query sent by the compute-backup-mode step. If the query
 * succeeds, it may switch the shared backup mode to full and then advances the flow. If it fails,
 * it logs the error and fails the flow. run hands the reply to the async-backup aspect, and
 * run_aroundBody0 holds the reply logic.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class VolumeBackupKvmBackend$24$6$1 extends CloudBusCallBack {
    VolumeBackupKvmBackend$24$6$1(VolumeBackupKvmBackend$24$6 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // The thread-context after-advice runs only after flow and trigger are assigned, so it
        // sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Trigger of the step that sent the query; each reply ends in exactly one call, next or fail,
     * on it.
     */
    private final FlowTrigger trigger;

    // the callback body runs through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$24$6$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$24$6$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            GetImageChainInfoReply r = reply.castReply();

            // Reaching the limit is enough: with MAX_INCREMENTAL_BACKUP at 3, a chain of 3 images
            // forces full, while a chain of 2 keeps the auto mode set by the step.
            if (r.getChain().size() >= VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class)) {
                // Written to the shared outer object, where command preparation later copies
                // backupMode into setMode.
                callback.flow.outer.backupMode = BackupMode.full;
            }

            callback.trigger.next();
        } else {
            // A failed query fails the flow with the reply's error; it does not fall back to auto
            // mode.
            VolumeBackupKvmBackend.logger.warn(reply.getError().getDetails());
            callback.trigger.fail(reply.getError());
        }
    }

    final VolumeBackupKvmBackend$24$6 flow;
}
