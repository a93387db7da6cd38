/*
 * Workflow step that registers a connected host with the block storage backend and, on rollback,
 * removes it again. run hands the host reference to the backend with a completion that stores the
 * returned metadata and then advances the flow. rollback asks the backend to delete the host by
 * its metadata. skip returns true, skipping the step, unless the message marks the host as newly
 * added.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class BlockPrimaryStorageManagerImpl$10 implements Flow {
	/**
	 * Step name built from the host UUID, for example "add host:h1 into block storage".
	 */
	String __name__;
	final BlockPrimaryStorageManagerImpl manager;
	private final BlockPrimaryStorageDeviceBackend backend;
	private final InitBlockPrimaryStorageOnHostConnectedMsg msg;
	private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;

	public void run(final FlowTrigger trigger, Map data) {
		// The trigger is passed both as the completion's async backup and as the trigger the
		// completion advances or fails.
		backend.addHost(blockPrimaryStorageHostRefVO, new BlockPrimaryStorageManagerImpl$10$1(this, trigger, new AsyncBackup[0], blockPrimaryStorageHostRefVO, trigger));
	}

	public void rollback(final FlowRollback trigger, Map data) {
		// Hosts that are not newly added continue the rollback without any backend deletion.
		if (!msg.getNewAdded()) {
			trigger.rollback();
			return;
		}

		// Deletion is keyed by the metadata that the backend returned during run.
		backend.deleteHost(blockPrimaryStorageHostRefVO.getMetadata(), new BlockPrimaryStorageManagerImpl$10$2(this, trigger, new AsyncBackup[0], trigger));
	}

	public boolean skip(Map data) {
		if (!msg.getNewAdded()) {
			return true;
		}
		return false;
	}

	BlockPrimaryStorageManagerImpl$10(BlockPrimaryStorageManagerImpl manager, InitBlockPrimaryStorageOnHostConnectedMsg msg, BlockPrimaryStorageDeviceBackend backend, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO) {
		this.manager = manager;
		this.msg = msg;
		this.backend = backend;
		this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
		__name__ = String.format("add host:%s into block storage", msg.getHostUuid());
	}

}
