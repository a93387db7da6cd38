/*
 * A workflow step that creates a heartbeat for block primary storage on the host named in the
 * message. run loads that host's HostVO by UUID. It then asks a new KVM command dispatcher to
 * create the heartbeat on the heartbeat LUN, passing the iSCSI server the backend reports for that
 * LUN and a completion that holds the flow trigger. The step is skipped when slot 0 of the shared
 * psIsAlreadyMounted array holds true.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class BlockPrimaryStorageManagerImpl$12 extends NoRollbackFlow {
	String __name__;
	final BlockPrimaryStorageManagerImpl impl;
	private final InitBlockPrimaryStorageOnHostConnectedMsg msg;
	private final BlockScsiLunVO heartbeatLun;
	private final BlockPrimaryStorageDeviceBackend backend;
	/**
	 * One-element array shared with the code that built this step, so a value stored in slot 0
	 * before the flow reaches this step decides whether it runs.
	 */
	private final Boolean[] psIsAlreadyMounted;

	BlockPrimaryStorageManagerImpl$12(BlockPrimaryStorageManagerImpl impl, InitBlockPrimaryStorageOnHostConnectedMsg msg, BlockScsiLunVO heartbeatLun, BlockPrimaryStorageDeviceBackend backend, Boolean[] psIsAlreadyMounted) {
		this.impl = impl;
		this.msg = msg;
		this.heartbeatLun = heartbeatLun;
		this.backend = backend;
		this.psIsAlreadyMounted = psIsAlreadyMounted;
		__name__ = String.format("create heartbeat on host:%s",msg.getHostUuid());
	}

	public void run(final FlowTrigger trigger, Map data) {
		HostVO hostVO = Q.New(HostVO.class).eq(ResourceVO_.uuid, msg.getHostUuid()).find();
		BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
		blockPrimaryStorageKvmCommandDispatcher.createHeartbeat(hostVO.getUuid(), heartbeatLun,
				backend.getIscsiServer(heartbeatLun),
				new BlockPrimaryStorageManagerImpl$12$1(this, trigger, new AsyncBackup[0], msg, hostVO, trigger));
	}

	public boolean skip(Map data) {
		return psIsAlreadyMounted[0];
	}
}
