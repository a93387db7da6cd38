/*
 * Reads the commit message and fills the parent share flow's snapshot and
 * volumeSnapshotInstallPath, which the later flows of the commit read. The snapshot-commit path
 * sets them and continues at once. The volume path sends a CreateVolumeSnapshotMsg over the bus,
 * and the nested SnapshotTaken callback sets the same fields when the reply comes back. Either
 * path must set both fields before it calls trigger.next().
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;

/**
 * First flow: the snapshot to commit. A snapshot commit names it; a volume commit takes a temporary
 * snapshot of the volume through the snapshot service. Its logical volume is what is committed.
 */
class SharedBlockImageStoreKvmBackend$5$1 extends NoRollbackFlow {
    String __name__ = "take-temporary-snapshot";
    final SharedBlockImageStoreKvmBackend$5 parent;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SharedBlockImageStoreKvmBackend$5$1(SharedBlockImageStoreKvmBackend$5 parent, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.parent = parent;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // When a snapshot is being committed, no snapshot is created; its inventory and its
        // primary storage path are used as they are.
        if (msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
            parent.snapshot = ((CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) msg).getSnapshot();
            parent.volumeSnapshotInstallPath = parent.snapshot.getPrimaryStorageInstallPath();
            trigger.next();
            return;
        }
        // Volume commit: the name carries the image uuid, so image uuid X gives the temporary
        // snapshot the name "commit-as-image-X".
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setVolumeUuid(msg.getVolumeUuid());
        cmsg.setName(String.format("commit-as-image-%s", msg.getImageUuid()));
        cmsg.setDescription(String.format("temporary snapshot to commit volume[uuid:%s] as image[uuid:%s]", msg.getVolumeUuid(), msg.getImageUuid()));
        // The message must be addressed to the "snapshot.volume" service id before it is sent, or
        // the bus has no target for it.
        parent.backend.bus.makeLocalServiceId(cmsg, "snapshot.volume");
        parent.backend.bus.send(cmsg, new SnapshotTaken(trigger));
    }

    /** The temporary snapshot is kept for the later flows. */
    private class SnapshotTaken extends org.fenlario.core.cloudbus.CloudBusCallBack {
        private final FlowTrigger trigger;

        SnapshotTaken(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            // A failed snapshot creation fails the chain and leaves both parent fields unset.
            if (!reply.isSuccess()) {
                trigger.fail(reply.getError());
                return;
            }
            // The reply is cast to CreateVolumeSnapshotReply. Both fields are set before next()
            // because the following flows read them from the parent.
            parent.snapshot = ((CreateVolumeSnapshotReply) reply).getInventory();
            parent.volumeSnapshotInstallPath = parent.snapshot.getPrimaryStorageInstallPath();
            trigger.next();
        }
    }
}
