/*
 * Flow step with no rollback that asks the snapshot service to create a snapshot of the given
 * volume, using the volume's name and description, under the given account. The reply is handled
 * asynchronously by a callback that fills the shared VolumeSnapshotVO.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeInventory;

class BlockPrimaryStorageFactory$32 extends NoRollbackFlow {
        final BlockPrimaryStorageFactory factory;
        private final String accountUuid;
        private final VolumeInventory volumeInventory;
        private final VolumeSnapshotVO volumeSnapshotVO;

        BlockPrimaryStorageFactory$32(BlockPrimaryStorageFactory factory, String accountUuid, VolumeInventory volumeInventory,
                VolumeSnapshotVO volumeSnapshotVO) {
            super();
            this.factory = factory;
            this.accountUuid = accountUuid;
            this.volumeInventory = volumeInventory;
            this.volumeSnapshotVO = volumeSnapshotVO;
        }

        @Override
        public void run(final FlowTrigger trigger, Map data) {
            CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
            cmsg.setAccountUuid(this.accountUuid);
            cmsg.setVolumeUuid(this.volumeInventory.getUuid());
            cmsg.setName(volumeInventory.getName());
            cmsg.setDescription(volumeInventory.getDescription());
            // Routes the request to the snapshot service instance picked by the volume uuid.
            factory.bus.makeTargetServiceIdByResourceUuid(cmsg, "snapshot.volume", volumeInventory.getUuid());
            // send returns at once; the flow moves on only when the callback calls next or fail on
            // the trigger, which also serves as the callback's async backup parent.
            factory.bus.send(cmsg,
                    new BlockPrimaryStorageFactory$32$1(this, trigger, new AsyncBackup[0], trigger, volumeSnapshotVO));
        }
    }
