/*
 * Flow step, named "send revert snapshot cmd to storage", that asks the block storage device
 * backend to revert the captured LUN to the message's snapshot. It finishes asynchronously: the
 * BlockPrimaryStorageBase$29$1 completion fills the shared reply and then advances or fails the
 * flow trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$29 extends NoRollbackFlow {
	String __name__ = "send revert snapshot cmd to storage";
	final BlockPrimaryStorageBase base;
	private final BlockPrimaryStorageDeviceBackend val$backend;
	private final BlockScsiLunVO val$lun;
	private final RevertVolumeFromSnapshotOnPrimaryStorageMsg val$msg;
	/**
	 * Captured reply shared with the completion, which sets size, install path or error on it.
	 */
	private final RevertVolumeFromSnapshotOnPrimaryStorageReply val$reply;

	BlockPrimaryStorageBase$29(BlockPrimaryStorageBase blockPrimaryStorageBase,
			BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, BlockScsiLunVO blockScsiLunVO,
			RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg,
			RevertVolumeFromSnapshotOnPrimaryStorageReply revertVolumeFromSnapshotOnPrimaryStorageReply) {
		super();
		this.base = blockPrimaryStorageBase;
		this.val$backend = blockPrimaryStorageDeviceBackend;
		this.val$lun = blockScsiLunVO;
		this.val$msg = revertVolumeFromSnapshotOnPrimaryStorageMsg;
		this.val$reply = revertVolumeFromSnapshotOnPrimaryStorageReply;
	}

	/**
	 * This class defines only run and no rollback; run just starts the backend call and returns
	 * without waiting.
	 */
	public void run(FlowTrigger flowTrigger, Map data) {
	    // The flow trigger is passed twice: once as the completion's AsyncBackup, with an empty
	    // array of further backups, and once as the trigger the completion calls next or fail on.
	    val$backend.revertSnapshot(val$lun, val$msg.getSnapshot(), new BlockPrimaryStorageBase$29$1(this, flowTrigger,
	            new AsyncBackup[0], val$reply, val$msg, flowTrigger));
	}
}
