/*
 * Handles the bus reply to the snapshot request from the create-volume-snapshot step. A failed
 * reply fails the flow trigger with the reply's error. A successful one stores the snapshot
 * inventory on the enclosing BlockPrimaryStorageBase$10 object and then advances the flow, behind
 * SetThreadContextAspect and AsyncBackupAspect advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;

class BlockPrimaryStorageBase$10$1$1 extends CloudBusCallBack {

    BlockPrimaryStorageBase$10$1$1(BlockPrimaryStorageBase$10$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$10$1 outer;
    private FlowTrigger trigger;

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new BlockPrimaryStorageBase$10$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BlockPrimaryStorageBase$10$1$1 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            ajc$this.trigger.fail(reply.getError());
            // Returning here keeps the flow from also being advanced after it has been failed.
            return;
        }

        // The cast is reached only for successful replies, which are treated as
        // CreateVolumeSnapshotReply.
        CreateVolumeSnapshotReply createVolumeSnapshotReply = (CreateVolumeSnapshotReply) reply;
        // outer.outer is the BlockPrimaryStorageBase$10 instance; the inventory is stored there
        // before next() runs.
        ajc$this.outer.outer.snapshot = createVolumeSnapshotReply.getInventory();

        ajc$this.trigger.next();
    }
}
