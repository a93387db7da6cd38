/*
 * Runs one step of a snapshot-pull workflow that grows the destination logical volume before data
 * is pulled into it. It computes a target size and skips the resize when the destination snapshot
 * is the volume itself and getVolumeProvision returns null, which the debug message calls thick
 * provisioning. Otherwise it sends an extend command to the agent on hostUuid. The trigger goes to
 * a SharedBlockKvmBackend$15$2$1 callback, which continues or fails the flow when the agent
 * answers.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$15$2 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$15 outer;
    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final String hostUuid;

    SharedBlockKvmBackend$15$2(SharedBlockKvmBackend$15 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, VolumeInventory volume, String hostUuid) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        // The step name includes the destination install path, so each instance is labelled by the
        // volume it extends.
        __name__ = String.format("extend-dstPath-%s", msg.getDstSnapshot().getPrimaryStorageInstallPath());
    }

    public void run(FlowTrigger trigger, Map data) {
        // Capped at the volume size. Example: destination 2 GiB plus source 3 GiB is 5 GiB, but a
        // 4 GiB volume gives 4 GiB.
        long newSize = Math.min(msg.getDstSnapshot().getSize() + msg.getSrcSnapshot().getSize(), msg.getVolume().getSize());
        String provision = SharedBlockKvmBackend.getVolumeProvision(msg.getVolume().getUuid(), msg.getVolume().getInstallPath());
        // Objects.equals treats two null uuids as equal. The early next() and return mean no
        // extend command is sent.
        if (Objects.equals(msg.getDstSnapshot().getUuid(), volume.getUuid()) && provision == null) {
            SharedBlockKvmBackend._access$1().debug("dstPath is volume and volume is ThickProvisioning, no need to extend");
            trigger.next();
            return;
        }

        SharedBlockKvmCommands.ExtendLogicalVolumeCmd cmd = new SharedBlockKvmCommands.ExtendLogicalVolumeCmd();
        cmd.requiredSize = newSize;
        cmd.volumeUuid = volume.getUuid();
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.vgUuid = volume.getPrimaryStorageUuid();

        outer.backend.new Do(hostUuid, volume.getPrimaryStorageUuid()).go("/sharedblock/logicalvolume/extend", cmd, SharedBlockKvmCommands.ExtendLogicalVolumeRsp.class,
                new SharedBlockKvmBackend$15$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
