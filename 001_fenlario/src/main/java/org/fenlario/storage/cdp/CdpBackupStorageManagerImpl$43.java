/*
 * Flow step named check-cdp-used-storage that queries the CDP status of a VM on a backup storage.
 * It lets the CdpBackupStorageManagerImpl$43$1 completion decide whether the flow continues. As a
 * NoRollbackFlow, it has nothing to undo.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$43 extends NoRollbackFlow {
    final String __name__ = "check-cdp-used-storage";
    final CdpBackupStorageManagerImpl impl;

	CdpBackupStorageManagerImpl$43(CdpBackupStorageManagerImpl impl, String vmUuid, String backupStorageUuid, String taskUuid, long maxCapacity) {
		this.impl = impl;
		this.vmUuid = vmUuid;
		this.backupStorageUuid = backupStorageUuid;
		this.taskUuid = taskUuid;
		this.maxCapacity = maxCapacity;
	}

	public void run(FlowTrigger trigger, Map data) {
		// The trigger is passed twice: as the completion's AsyncBackup and as the trigger it later
		// calls next or fail on.
		impl.cdpBackupStorage.getCdpStatus(vmUuid, backupStorageUuid, new CdpBackupStorageManagerImpl$43$1(this, trigger, new AsyncBackup[0], taskUuid, trigger, maxCapacity));
	}

	private final String vmUuid;
	private final String backupStorageUuid;
	private final String taskUuid;
	private final long maxCapacity;
}
