/*
 * Flow step that resizes the volume on the host side when the volume is attached to a VM. It looks
 * up the VM's host, falling back to the VM's last host. It then sends the resize for the LUN
 * through a new KVM command dispatcher. The $34$1 completion saves the LUN record and either moves
 * the flow on or fails it.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import javax.persistence.Tuple;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class BlockPrimaryStorageBase$34 extends NoRollbackFlow {
	final BlockPrimaryStorageBase base;
	private final ResizeVolumeOnPrimaryStorageMsg msg;
	private final BlockScsiLunVO blockScsiLunVO;

	BlockPrimaryStorageBase$34(BlockPrimaryStorageBase base, ResizeVolumeOnPrimaryStorageMsg msg, BlockScsiLunVO blockScsiLunVO) {
		this.base = base;
		this.msg = msg;
		this.blockScsiLunVO = blockScsiLunVO;
	}

	public void run(final FlowTrigger flowTrigger, Map data) {
		String vmuuid = msg.getVolume().getVmInstanceUuid();
		if (vmuuid == null || vmuuid.isEmpty()) {
            // not attached on vm
            flowTrigger.next();
            return;
		}

		// One query reads both host columns of the VM row matching the volume's VM uuid: index 0
		// is hostUuid and index 1 is lastHostUuid.
		Tuple vmInfo = Q.New(VmInstanceVO.class).
                select(VmInstanceAO_.hostUuid, VmInstanceAO_.lastHostUuid).
                eq(ResourceVO_.uuid, vmuuid).
                findTuple();

		String hostuuid = vmInfo.get(0, String.class);
		String lastHostUuid = vmInfo.get(1, String.class);

		// A null or empty hostUuid falls back to lastHostUuid. For example, hostUuid "" with
		// lastHostUuid "h1" sends the resize to "h1".
		if (hostuuid == null || hostuuid.equals("")) {
		    hostuuid = lastHostUuid;
        }

		// A fresh dispatcher is created on each run; no dispatcher state is shared between runs.
		BlockPrimaryStorageKvmCommandDispatcher bkd =
                new BlockPrimaryStorageKvmCommandDispatcher();

		bkd.resizeVolume(hostuuid, blockScsiLunVO,
                new BlockPrimaryStorageBase$34$1(this, flowTrigger, new AsyncBackup[0], blockScsiLunVO, flowTrigger));
	}
}
