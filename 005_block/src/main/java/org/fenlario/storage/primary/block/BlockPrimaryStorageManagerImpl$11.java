/*
 * Flow step that maps the heartbeat LUN to the connecting host through the device backend. On
 * rollback it removes that map only when msg.getNewAdded() is true. The step is skipped whenever
 * psIsAlreadyMounted[0] is true. run hands the flow trigger to $11$1, and rollback hands its
 * FlowRollback to $11$2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class BlockPrimaryStorageManagerImpl$11 implements Flow {
	 String __name__;

	 final BlockPrimaryStorageManagerImpl manager;

	 private final BlockPrimaryStorageDeviceBackend backend;

	 private final BlockScsiLunVO heartbeatLun;

	 private final BlockPrimaryStorageHostRefVO hostRef;

	 private final InitBlockPrimaryStorageOnHostConnectedMsg msg;

	 /**
	  * One-element array read in skip, not in the constructor, so a value stored in the shared
	  * array before the flow reaches this step decides whether the step runs.
	  */
	 private final Boolean[] psIsAlreadyMounted;

	BlockPrimaryStorageManagerImpl$11(BlockPrimaryStorageManagerImpl manager, InitBlockPrimaryStorageOnHostConnectedMsg msg, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO heartbeatLun, BlockPrimaryStorageHostRefVO hostRef, Boolean[] psIsAlreadyMounted) {
		this.manager = manager;
		this.msg = msg;
		this.backend = backend;
		this.heartbeatLun = heartbeatLun;
		this.hostRef = hostRef;
		this.psIsAlreadyMounted = psIsAlreadyMounted;
		__name__ = String.format("map heart beat lun to host:%s", msg.getHostUuid());
	}

	public void run(FlowTrigger trigger, Map data) {
		backend.createLunMap(heartbeatLun, hostRef, new BlockPrimaryStorageManagerImpl$11$1(this, trigger, new AsyncBackup[] {}, heartbeatLun, trigger));
	}

	public void rollback(FlowRollback trigger, Map data) {
		// The host is not newly added, so the map stays in place and the rollback just continues.
		if (!msg.getNewAdded()) {
			trigger.rollback();
			return;
		}
		backend.deleteLunMap(heartbeatLun, hostRef, new BlockPrimaryStorageManagerImpl$11$2(this, trigger, new AsyncBackup[] {}, trigger));
	}

	public boolean skip(Map data) {
		if (psIsAlreadyMounted[0]) {
			return true;
		}
		return false;
	}
}
