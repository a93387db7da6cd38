/*
 * A no-rollback flow named get-virtualizer-info that asks the VM's host for the virtualizer info
 * of this one VM. The callback handles the result and calls trigger.next.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetVirtualizerInfoMsg;

/** Asks the VM's host for its QEMU version: it decides between a point-in-time and an NBD backup. */
class VolumeBackupKvmBackend$24$1 extends NoRollbackFlow {
    String __name__ = "get-virtualizer-info";
    final VolumeBackupKvmBackend$24 parent;

    VolumeBackupKvmBackend$24$1(VolumeBackupKvmBackend$24 parent) {
        this.parent = parent;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetVirtualizerInfoMsg gmsg = new GetVirtualizerInfoMsg();
        gmsg.setHostUuid(parent.info.hostUuid);
        gmsg.setVmInstanceUuids(Collections.singletonList(parent.info.vmUuid));
        // Routes the message to the host service that owns this host UUID; this has to happen
        // before send.
        parent.backend.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", parent.info.hostUuid);
        parent.backend.bus.send(gmsg, new VolumeBackupKvmBackend$24$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
