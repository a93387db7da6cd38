/*
 * Flow that builds one SyncVolumeSizeMsg per volume in ctx.getInitializedVolumes(). Each message
 * is routed to the volume service by its volume uuid, and all are sent in a single bus.send call.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;

class KvmCdpVmLiveRestoreFlowChain$12 extends NoRollbackFlow {
	final KvmCdpVmLiveRestoreFlowChain flowChain;
	private final RevertVmLongJobContext ctx;

	KvmCdpVmLiveRestoreFlowChain$12(KvmCdpVmLiveRestoreFlowChain flowChain, RevertVmLongJobContext ctx) {
		this.flowChain = flowChain;
		this.ctx = ctx;
		this.__name__ = "sync-volume-sizes-for-vm-" + flowChain.msg.getVmInstanceUuid();
	}

	final String __name__;

	public void run(FlowTrigger trigger, Map data) {
		List<SyncVolumeSizeMsg> syncVolumeSizeMsgs = this.ctx.getInitializedVolumes().stream().map(v -> {
			SyncVolumeSizeMsg syncVolumeSizeMsg = new SyncVolumeSizeMsg();
			syncVolumeSizeMsg.setVolumeUuid(v.getUuid());
			flowChain.bus.makeTargetServiceIdByResourceUuid(syncVolumeSizeMsg, "volume", v.getUuid());

			return syncVolumeSizeMsg;
		}).collect(Collectors.toList());
		// No reply callback is given and trigger.next() follows at once, so the flow does not wait
		// for the size syncs; for example, three initialized volumes produce three messages sent
		// just before next().
		this.flowChain.bus.send(syncVolumeSizeMsgs);

		trigger.next();
	}
}
