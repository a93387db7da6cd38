/*
 * Workflow step named archive-volume-pci-address. It archives the VM's current resource metadata
 * through vidm under the workflow's groupUuid. As a NoRollbackFlow it leaves the archive in place
 * if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$17$5 extends NoRollbackFlow {
    String __name__ = "archive-volume-pci-address";
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$5(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.this$0.vidm.archiveCurrentResourceMetadata(this.msg.getVmInstanceUuid(), this.outer.groupUuid);
        trigger.next();
    }
}
