/*
 * Flow step that asks the volume service to overwrite the original volume with the transient
 * volume kept on the shared owner. The owner's transientVolume must already be filled when this
 * step runs. run never calls next or fail itself, so the chain moves on only through the reply
 * callback it hands over.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.OverwriteVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;

class VolumeBackupManagerImpl$36$5 extends NoRollbackFlow {
    
    final VolumeBackupManagerImpl$36 owner;
    private final VolumeInventory volume;
    private final Completion completion;
    
    VolumeBackupManagerImpl$36$5(VolumeBackupManagerImpl$36 owner, VolumeInventory volume, Completion completion) {
        this.owner = owner;
        this.volume = volume;
        this.completion = completion;
    }
    
	public void run(FlowTrigger trigger, Map data) {
		OverwriteVolumeMsg amsg = new OverwriteVolumeMsg();
		amsg.setOriginVolume(volume);
		amsg.setTransientVolume(owner.transientVolume);
		// Routes the message to the volume service node for this volume's UUID, which is read from
		// the message after the origin volume has been set on it.
		owner.backupManager.bus.makeTargetServiceIdByResourceUuid(amsg, "volume", amsg.getVolumeUuid());
		// The trigger goes to the callback, so the reply decides whether the chain advances or
		// fails.
		owner.backupManager.bus.send(amsg,
				new VolumeBackupManagerImpl$36$5$1(this, completion, new AsyncBackup[0], trigger));
	}
	
}
