/*
 * Workflow step that asks each attached host to refresh its NVMe devices, then moves the flow on
 * without waiting for any reply.
 */
package org.fenlario.storage.device;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;

class StorageDeviceManagerImpl$47 extends NoRollbackFlow {
	final StorageDeviceManagerImpl manager;
	private final List attachedHosts;
	String __name__ = "refresh nvme devices";

	public void run(FlowTrigger trigger, Map data) {
		Iterator iterator = this.attachedHosts.iterator();

		// fire-and-forget refresh on every attached host
		while(iterator.hasNext()) {
			HostVO host = (HostVO)iterator.next();
			RefreshNvmeMsg refreshNvmeMsg = new RefreshNvmeMsg();
			refreshNvmeMsg.setHostUuid(host.getUuid());
			// The host's zone uuid is used to pick the target service instance for this message.
			this.manager.bus.makeTargetServiceIdByResourceUuid(refreshNvmeMsg, StorageDeviceManagerImpl.SERVICE_ID, host.getZoneUuid());
			this.manager.bus.send(refreshNvmeMsg);
		}

		// Reached even with an empty host list, and whatever the outcome of the refresh messages
		// sent above.
		trigger.next();
	}

	StorageDeviceManagerImpl$47(StorageDeviceManagerImpl manager, List attachedHosts) {
		super();
		this.manager = manager;
		this.attachedHosts = attachedHosts;
	}
}
