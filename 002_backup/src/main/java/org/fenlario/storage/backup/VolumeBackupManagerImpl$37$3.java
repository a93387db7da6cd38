package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Deletes the image recorded in imageUuid.
 */
class VolumeBackupManagerImpl$37$3 extends NoRollbackFlow {

    String __name__ = "delete-temp-image";

    final VolumeBackupManagerImpl$37 owner;

    VolumeBackupManagerImpl$37$3(VolumeBackupManagerImpl$37 owner) {
        this.owner = owner;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Starts the deletion and continues at once without waiting for it to finish.
        owner.backupManager.deleteImageAsync(owner.imageUuid, null);
        trigger.next();
    }
}
