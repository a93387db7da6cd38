/*
 * Workflow step that archives the VM's current resource metadata under the owner's backup group
 * uuid, then advances the flow; it has no rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$1$7 extends NoRollbackFlow {
    String __name__ = "archive-volume-pci-address";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$7(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Uses the same groupUuid that the backup records are grouped under, which ties the
        // archived metadata to that backup group.
        this.owner.backend.vmMetadataArchiver.archiveCurrentResourceMetadata(this.msg.getVmInstanceUuid(), this.owner.groupUuid);
        trigger.next();
    }
}
