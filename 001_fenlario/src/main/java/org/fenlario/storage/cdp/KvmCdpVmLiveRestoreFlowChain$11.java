/*
 * Flow that logs the recovered volume uuids, runs the $11$1 batch to normalize their install
 * paths, and advances; it has no rollback step.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class KvmCdpVmLiveRestoreFlowChain$11 extends NoRollbackFlow {
	final KvmCdpVmLiveRestoreFlowChain flowChain;
	private final RevertVmLongJobContext ctx;

	KvmCdpVmLiveRestoreFlowChain$11(KvmCdpVmLiveRestoreFlowChain flowChain, RevertVmLongJobContext ctx) {
		this.flowChain = flowChain;
		this.ctx = ctx;
		this.__name__ = "update-volume-records-after-recovering-vm-" + flowChain.msg.getVmInstanceUuid();
	}

	final String __name__;

	public void run(FlowTrigger trigger, Map data) {
      KvmCdpVmLiveRestoreFlowChain.logger.info("volumes recovered: " + this.ctx.getVolumeUuidsToUpdateInstallPath());

		// execute() is called synchronously, so trigger.next() runs only after the batch returns,
		// and an exception from it prevents next().
		new KvmCdpVmLiveRestoreFlowChain$11$1(this, this.ctx).execute();

		trigger.next();
	}
}
