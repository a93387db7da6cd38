/*
 * Flow step create-volume-snapshot asks the local snapshot.volume service to snapshot one volume
 * under its owner's account. The bus callback then advances or fails the trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;

class BlockPrimaryStorageBase$10$1 extends NoRollbackFlow {

    String __name__ = "create-volume-snapshot";

    BlockPrimaryStorageBase$10$1(BlockPrimaryStorageBase$10 outer, String volumeUuid) {
        this.outer = outer;
        this.volumeUuid = volumeUuid;
    }

    final BlockPrimaryStorageBase$10 outer;
    private String volumeUuid;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The owner account is looked up first, so the snapshot is requested for the account that
        // owns the volume.
        final String volumeAccountUuid = outer.storage.acntMgr.getOwnerAccountUuidOfResource(volumeUuid);

        final CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setName("Snapshot-" + volumeUuid);
        cmsg.setDescription("Take snapshot for " + volumeUuid);
        cmsg.setVolumeUuid(volumeUuid);
        cmsg.setAccountUuid(volumeAccountUuid);
        outer.storage.bus.makeLocalServiceId(cmsg, "snapshot.volume");
        // The trigger is passed both as the callback's async backup and as the trigger it
        // advances; the extra backups array is empty.
        outer.storage.bus.send(cmsg, new BlockPrimaryStorageBase$10$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
