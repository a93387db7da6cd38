/*
 * Completion that receives the list of error causes once a batch of work is done. An empty list
 * marks new volumes as created in the shared context and advances the flow; any cause fails the
 * flow.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmCdpVmLiveRestoreFlowChain$1$3 extends WhileDoneCompletion {
	final KvmCdpVmLiveRestoreFlowChain$1 flow;
	private final RevertVmLongJobContext ctx;
	private final FlowTrigger trigger;

	KvmCdpVmLiveRestoreFlowChain$1$3(KvmCdpVmLiveRestoreFlowChain$1 flow, AsyncBackup backup, AsyncBackup[] backups, RevertVmLongJobContext ctx, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.ctx = ctx;
		this.trigger = trigger;
	}

	public void done(ErrorCodeList errorCodeList) {
		if (errorCodeList.getCauses().isEmpty()) {
			this.ctx.setNewVolumesCreated(true);
			this.trigger.next();
		} else {
			// Only the first cause is reported: with two causes, the flow fails with the first and
			// the second is dropped.
			this.trigger.fail(errorCodeList.getCauses().get(0));
		}
	}
}
