/*
 * Handles the reply to the NBD export request. On success it stores the reply on the step, points
 * the shared command at the exported target and advances. On failure it fails the flow. Storing
 * exportReply is what later lets the step's rollback cancel the export.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

class VolumeBackupKvmBackend$24$8$1 extends CloudBusCallBack {
    VolumeBackupKvmBackend$24$8$1(VolumeBackupKvmBackend$24$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    // the callback body runs through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$24$8$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$24$8$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        VolumeBackupKvmBackend$24$8 flow = callback.flow;
        // Assigned first; the rollback of $24$8 sends a cancel only when this field is non-null.
        flow.exportReply = reply.castReply();
        flow.outer.cmd.setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo.valueOfUrl(String.format("nbd://%s:%d", flow.outer.cmd.getHostname(), flow.exportReply.getPorts().get(0))));
        // The backup path is the first exported image path, paired with the port used above.
        flow.outer.cmd.setBackupPath(flow.exportReply.getImagePaths().get(0));
        flow.outer.nbdProcessDescription = flow.exportReply.getNbdDescription();
        callback.trigger.next();
    }

    final VolumeBackupKvmBackend$24$8 flow;
}
