/*
 * Flow step that stops volume mirroring for one VM through that VM's CDP hypervisor backend,
 * passing the VM's volume UUIDs and the force flag.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;

class CdpBackupStorageManagerImpl$5 extends NoRollbackFlow {
	final String __name__ = "fully-stop-mirror";
	final CdpBackupStorageManagerImpl manager;
	private final String val$vmUuid;
	private final boolean val$force;
	
	CdpBackupStorageManagerImpl$5(final CdpBackupStorageManagerImpl manager, final String val$vmUuid, final boolean val$force) {
		super();
		this.manager = manager;
		this.val$vmUuid = val$vmUuid;
		this.val$force = val$force;
	}
	
	public void run(final FlowTrigger flowTrigger, final Map data) {
		CdpBackupHypervisorBackend cdpBackend = this.manager.getCdpBackend(this.val$vmUuid);
		// The step finishes when the completion calls next() or fail(errorCode) on flowTrigger,
		// not when this call returns.
		cdpBackend.stopVolumesMirror(this.manager.getVolumeUuids(this.val$vmUuid), this.val$vmUuid, this.val$force, true, new CdpBackupStorageManagerImpl$5$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
	}
	
	/**
	 * Returns whatever manager.vmNotRunning reports for this VM; data is not read.
	 */
	public boolean skip(final Map data) {
		return this.manager.vmNotRunning(this.val$vmUuid);
	}
}
