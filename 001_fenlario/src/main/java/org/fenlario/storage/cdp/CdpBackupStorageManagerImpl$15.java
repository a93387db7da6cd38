/*
 * Flow step that sends a ChangeVmStateMsg with the volumeRecovered event for the message's VM. It
 * advances only when the bus callback receives a reply.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceStateEvent;

class CdpBackupStorageManagerImpl$15 extends org.fenlario.header.core.workflow.NoRollbackFlow { 

	final String __name__ = "change vm state to volume recovered" ;

	final CdpBackupStorageManagerImpl this$0;




	private final RevertVmFromCdpBackupMsg  val$msg;

	CdpBackupStorageManagerImpl$15(CdpBackupStorageManagerImpl outer, RevertVmFromCdpBackupMsg msg) {
		this.this$0 = outer;
		
		this.val$msg = msg;

	}

	public void run(final FlowTrigger trigger, java.util.Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceStateEvent.volumeRecovered.toString());
        cmsg.setVmInstanceUuid(val$msg.getVmInstanceUuid());
        // The target service is set from the vmInstance service name and the VM uuid, and it must
        // be set before send below.
        this$0.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", val$msg.getVmInstanceUuid());
        this$0.bus.send(cmsg, new CdpBackupStorageManagerImpl$15$1(this, trigger, new org.fenlario.header.core.AsyncBackup[]{}, trigger));
	}
}
