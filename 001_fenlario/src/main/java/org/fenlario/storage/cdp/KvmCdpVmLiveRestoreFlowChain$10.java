/*
 * Flow that loads the VM's volumes whose uuids appear in ctx.getVolumeUuidsToUpdateInstallPath()
 * and converts them to VolumeTO using the destination host's KVM inventory. It then sends a
 * RecoverVmVolumesMsg carrying the bandwidth, host uuid, volumes and long job uuid. The reply goes
 * to $10$1, which sets ctx recovered. skip() reads that flag, so the flow is passed over once
 * recovery has succeeded. It has no rollback step.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.cdp.RecoverVmVolumesMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.VolumeTO;

class KvmCdpVmLiveRestoreFlowChain$10 extends NoRollbackFlow {
	final KvmCdpVmLiveRestoreFlowChain flowChain;
	private final RevertVmLongJobContext ctx;
	private final HostInventory dstHostInventory;

	KvmCdpVmLiveRestoreFlowChain$10(KvmCdpVmLiveRestoreFlowChain flowChain, RevertVmLongJobContext ctx, HostInventory dstHostInventory) {
		this.flowChain = flowChain;
		this.ctx = ctx;
		this.dstHostInventory = dstHostInventory;
		this.__name__ = "recovering-volume-data-for-vm-" + flowChain.msg.getVmInstanceUuid();
	}

	final String __name__;

	public boolean skip(Map data) {
		return this.ctx.isRecovered();
	}

	public void run(FlowTrigger trigger, Map data) {
		// Both filters must match, so a uuid from the context whose volume belongs to another VM
		// is left out of the message.
		List<VolumeTO> volumes = VolumeTO.valueOf(VolumeInventory.valueOf(Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, this.flowChain.msg.getVmInstanceUuid()).in(ResourceVO_.uuid, this.ctx.getVolumeUuidsToUpdateInstallPath()).list()), KVMHostInventory.valueOf((KVMHostVO) Q.New(KVMHostVO.class).eq(ResourceVO_.uuid, this.dstHostInventory.getUuid()).find()));
		RecoverVmVolumesMsg rmsg = new RecoverVmVolumesMsg();
		rmsg.setRecoverBandwidth(this.flowChain.msg.getRecoverBandwidth());
		rmsg.setVmInstanceUuid(this.flowChain.msg.getVmInstanceUuid());
		rmsg.setHostUuid(this.dstHostInventory.getUuid());
		rmsg.setVolumes(volumes);
		rmsg.setLongJobUuid(this.flowChain.msg.getLongJobUuid());
		// Routes the message to the vmInstance service id derived from the VM uuid.
		this.flowChain.bus.makeTargetServiceIdByResourceUuid(rmsg, "vmInstance", this.flowChain.msg.getVmInstanceUuid());
		this.flowChain.bus.send(rmsg, new KvmCdpVmLiveRestoreFlowChain$10$1(this, trigger, new AsyncBackup[0], this.ctx, trigger));
	}
}
