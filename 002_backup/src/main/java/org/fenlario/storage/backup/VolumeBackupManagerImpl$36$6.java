package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupManagerImpl$36$6 extends NoRollbackFlow {
    
    String __name__ = "delete-temp-image";
    
    final VolumeBackupManagerImpl$36 owner;
    
    VolumeBackupManagerImpl$36$6(VolumeBackupManagerImpl$36 owner) {
        this.owner = owner;
    }
    
	public void run(FlowTrigger trigger, Map data) {
		owner.backupManager.deleteImageAsync(owner.imageUuid, null);
		// Moves on right after starting the delete rather than waiting for it to finish.
		trigger.next();
	}
	
}
