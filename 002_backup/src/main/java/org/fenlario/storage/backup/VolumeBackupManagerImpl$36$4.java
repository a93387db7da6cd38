/*
 * A no-rollback step of the data volume revert chain. It sends a SyncVolumeSizeMsg for the
 * transient volume to the "volume" service, routed by that volume's uuid.
 * VolumeBackupManagerImpl$36$4$1 writes the reply's sizes back and moves the trigger.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeInventory;

/** Reads the transient volume's size from its primary storage, for the volume to take it over. */
class VolumeBackupManagerImpl$36$4 extends NoRollbackFlow {

    final VolumeBackupManagerImpl$36 owner;

    private final VolumeInventory volume;
    private final Completion completion;

    VolumeBackupManagerImpl$36$4(VolumeBackupManagerImpl$36 owner, VolumeInventory volume, Completion completion) {
        this.owner = owner;
        this.volume = volume;
        this.completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
        // transientVolume must already be set by the creation step. If it is null, this line
        // throws before anything is sent.
        smsg.setVolumeUuid(owner.transientVolume.getUuid());
        owner.backupManager.bus.makeTargetServiceIdByResourceUuid(smsg, "volume", smsg.getVolumeUuid());
        owner.backupManager.bus.send(smsg, new VolumeBackupManagerImpl$36$4$1(this, completion, new AsyncBackup[0], trigger, volume));
    }
}
