/*
 * Completion for a while loop that rolls back the owning flow once the loop reports done, without
 * looking at the errors it gathered.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmCdpVmLiveCreateFlowChain$1$3 extends WhileDoneCompletion {
	final KvmCdpVmLiveCreateFlowChain$1 outer;
	private final FlowRollback trigger;

	KvmCdpVmLiveCreateFlowChain$1$3(KvmCdpVmLiveCreateFlowChain$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
	}

	public void done(ErrorCodeList errorCodeList) {
		// The collected error list is neither checked nor passed on, so rollback is signalled even
		// when the list is empty.
		this.trigger.rollback();
	}
}
