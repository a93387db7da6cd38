/*
 * Workflow step that attaches the newly created data volume to a VM, but only when the
 * create-data-volume-from-backup request names one. It reads the volume inventory that the create
 * step stored on the enclosing completion and builds an AttachDataVolumeToVmMsg. It routes that
 * message to the vmInstance service for the VM, and the callback continues or fails the flow from
 * the reply.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;
import org.fenlario.header.vm.AttachDataVolumeToVmMsg;

class VolumeBackupManagerImpl$15$3 extends org.fenlario.header.core.workflow.NoRollbackFlow {

	String __name__ = ("attach-data-volume-to-vm");

	@Override
    public boolean skip(Map data) {
		// With no VM UUID in the request the volume stays detached, so the step is skipped.
		if (msg.getVmInstanceUuid() == null) {
            return true;
        }
		return false;
    }

	@Override
    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
		AttachDataVolumeToVmMsg amsg = new AttachDataVolumeToVmMsg();
        amsg.setVolume(outer.volumeInventory);
        amsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        // Routing must be set before send. It is keyed on the VM UUID so the message reaches the
        // service handling that VM.
        VolumeBackupManagerImpl$15.getImpl(outer).bus.makeTargetServiceIdByResourceUuid(amsg, "vmInstance", amsg.getVmInstanceUuid());
        VolumeBackupManagerImpl$15.getImpl(outer).bus.send(amsg, new VolumeBackupManagerImpl$15$3$1(this, completion, new org.fenlario.header.core.AsyncBackup[]{}, trigger));
    }

	private final APICreateDataVolumeFromVolumeBackupMsg msg;
	private final org.fenlario.header.core.ReturnValueCompletion completion;

	final VolumeBackupManagerImpl$15 outer;
    VolumeBackupManagerImpl$15$3(VolumeBackupManagerImpl$15 outer, APICreateDataVolumeFromVolumeBackupMsg msg, org.fenlario.header.core.ReturnValueCompletion completion) {
        this.outer = outer;
		this.msg = msg;
		this.completion = completion;
    }

}
