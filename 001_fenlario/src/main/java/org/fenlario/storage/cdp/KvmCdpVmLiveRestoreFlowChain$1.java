/*
 * Flow that calls exportRp on cdpBackupStorage with the message's VM uuid, group id and backup
 * storage uuid, and handles the result in the $1$1 callback. That callback receives the trigger,
 * volumeTargetMap and ctx. On rollback it may call unexportRp with the same three identifiers.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.longjob.LongJobUtils;

class KvmCdpVmLiveRestoreFlowChain$1 implements Flow {
	final KvmCdpVmLiveRestoreFlowChain flowChain;
	private final Map volumeTargetMap;
	private final RevertVmLongJobContext ctx;

	KvmCdpVmLiveRestoreFlowChain$1(KvmCdpVmLiveRestoreFlowChain flowChain, Map volumeTargetMap, RevertVmLongJobContext ctx) {
		this.flowChain = flowChain;
		this.volumeTargetMap = volumeTargetMap;
		this.ctx = ctx;
		// Flow name, for example "setup-volume-recover-data-source-for-vm-" followed by the VM
		// uuid.
		this.__name__ = "setup-volume-recover-data-source-for-vm-" + flowChain.msg.getVmInstanceUuid();
	}

	final String __name__;

	public void run(FlowTrigger trigger, Map data) {
		this.flowChain.cdpBackupStorage.exportRp(this.flowChain.msg.getVmInstanceUuid(), this.flowChain.msg.getGroupId(), this.flowChain.msg.getBackupStorageUuid(), new KvmCdpVmLiveRestoreFlowChain$1$1(this, trigger, new AsyncBackup[0], this.volumeTargetMap, trigger, this.ctx));
	}

	public void rollback(FlowRollback trigger, Map data) {
		// unexportRp is called only when buildErrIfCanceled returns a non-null error. When it
		// returns null, the rollback moves on at once without calling unexportRp.
		if (LongJobUtils.buildErrIfCanceled() == null) {
			trigger.rollback();
		} else {
			// The $1$2 completion calls trigger.rollback() after unexportRp on both success and
			// failure.
			this.flowChain.cdpBackupStorage.unexportRp(this.flowChain.msg.getVmInstanceUuid(), this.flowChain.msg.getGroupId(), this.flowChain.msg.getBackupStorageUuid(), new KvmCdpVmLiveRestoreFlowChain$1$2(this, trigger, new AsyncBackup[0], trigger));
		}
	}
}
