/*
 * Workflow step that asks the primary storage service handling a host to cancel the self fencer
 * for that host and one primary storage. run builds a CancelSelfFencerOnKvmHostMsg whose KVM
 * cancel param holds the host UUID and storage inventory. It routes the message by host UUID to
 * the "storage.primary" service and sends it with a callback that advances the flow in every case.
 * The step defines no rollback.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg;

class BlockPrimaryStorageManagerImpl$15 extends NoRollbackFlow {
	String __name__ = "cancel self fencer on host";
	final BlockPrimaryStorageManagerImpl impl;
	private final String hostUuid;
	private final PrimaryStorageInventory primaryStorageInventory;

	BlockPrimaryStorageManagerImpl$15(BlockPrimaryStorageManagerImpl impl, String hostUuid, PrimaryStorageInventory primaryStorageInventory) {
		this.impl = impl;
		this.hostUuid = hostUuid;
		this.primaryStorageInventory = primaryStorageInventory;
	}

	@Override
	public void run(final FlowTrigger trigger, Map data) {
		CancelSelfFencerOnKvmHostMsg cmsg = new CancelSelfFencerOnKvmHostMsg();
		KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam param = new KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam();
		param.setHostUuid(hostUuid);
		param.setPrimaryStorage(primaryStorageInventory);
		cmsg.setParam(param);
		// Routing uses the host UUID, so the message goes to the service instance responsible for
		// that host.
		impl.bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", hostUuid);
		impl.bus.send(cmsg, new BlockPrimaryStorageManagerImpl$15$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
