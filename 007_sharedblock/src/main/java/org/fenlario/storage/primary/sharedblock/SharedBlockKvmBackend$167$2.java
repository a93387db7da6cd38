/*
 * A no-rollback flow step that sends an ExtendLogicalVolumeCmd for the destination snapshot's
 * absolute path to the path /sharedblock/logicalvolume/extend for the host named by hostUuid.
 * SharedBlockKvmBackend$167$2$1 then turns the outcome into next or fail on the trigger. The step
 * sends nothing when the destination is the volume itself and getVolumeProvision returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$167$2 extends NoRollbackFlow {
    public void run(final FlowTrigger trigger, Map data) {
        // The target is the two snapshots' combined size, capped at the volume size. With a
        // destination of 20 and a source of 30 against a volume of 40, min(50, 40) gives 40.
        long newSize = Math.min(msg.getDstSnapshot().getSize() + msg.getSrcSnapshot().getSize(), msg.getVolume().getSize());
        String provision = SharedBlockKvmBackend.getVolumeProvision(msg.getVolume().getUuid(), msg.getVolume().getInstallPath());

        //if dstPath is volume
        if (Objects.equals(msg.getDstSnapshot().getUuid(), volume.getUuid()) && provision == null) {
            SharedBlockKvmBackend.logger.debug("dstPath is volume and volume is ThickProvisioning, no need to extend");
            // Calling next and returning ends this step without any request, so the next flow runs
            // directly.
            trigger.next();
            return;
        }
        SharedBlockKvmCommands.ExtendLogicalVolumeCmd cmd = new SharedBlockKvmCommands.ExtendLogicalVolumeCmd();
        cmd.requiredSize = newSize;
        cmd.volumeUuid = volume.getUuid();
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        outer.this$0.new Do(hostUuid, volume.getPrimaryStorageUuid()).go("/sharedblock/logicalvolume/extend", cmd, SharedBlockKvmCommands.ExtendLogicalVolumeRsp.class, new SharedBlockKvmBackend$167$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    String __name__;

    final SharedBlockKvmBackend$167 outer;

    SharedBlockKvmBackend$167$2(SharedBlockKvmBackend$167 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, VolumeInventory volume, String hostUuid) {
        this.outer = outer;

        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        __name__ = String.format("extend-dstPath-%s", msg.getDstSnapshot().getPrimaryStorageInstallPath());
    }

    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;

    private final VolumeInventory volume;

    private final String hostUuid;
}
