/*
 * Flow that deletes the volumes listed in ctx.getVolumesToDelete(), and runs only when the request
 * uses existing volumes. Each DeleteVolumeMsg carries that volume's deletion policy as a string,
 * has detachBeforeDeleting set to false, and is routed to the volume service by uuid.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.DeleteVolumeMsg;

class KvmCdpVmLiveRestoreFlowChain$13 extends NoRollbackFlow {
	final KvmCdpVmLiveRestoreFlowChain flowChain;
	private final RevertVmLongJobContext ctx;

	KvmCdpVmLiveRestoreFlowChain$13(KvmCdpVmLiveRestoreFlowChain flowChain, RevertVmLongJobContext ctx) {
		this.flowChain = flowChain;
		this.ctx = ctx;
		this.__name__ = "delete-unused-volumes-for-vm-" + flowChain.msg.getVmInstanceUuid();
	}

	final String __name__;

	public boolean skip(Map data) {
		return !this.flowChain.msg.isUseExistingVolume();
	}

	public void run(FlowTrigger trigger, Map data) {
		List<DeleteVolumeMsg> dmsgs = this.ctx.getVolumesToDelete().stream().map(volumeUuid -> {
			DeleteVolumeMsg dmsg = new DeleteVolumeMsg();
			// The policy is looked up per volume uuid, so two volumes in one batch can carry
			// different policies.
			dmsg.setDeletionPolicy(this.flowChain.deletionPolicyMgr.getDeletionPolicy(volumeUuid).toString());
			dmsg.setDetachBeforeDeleting(false);
			dmsg.setUuid(volumeUuid);
			flowChain.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", volumeUuid);

			return dmsg;
		}).collect(Collectors.toList());

		// An empty list sends and logs nothing; in both cases trigger.next() runs without waiting
		// for delete replies.
		if (!dmsgs.isEmpty()) {
			KvmCdpVmLiveRestoreFlowChain.logger.info("unused volumes to delete: " + ctx.getVolumesToDelete());
			this.flowChain.bus.send(dmsgs);
		}

		trigger.next();
	}
}
