package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

class VolumeBackupManagerImpl$37$1 extends NoRollbackFlow {

    final VolumeBackupManagerImpl$37 owner;
    
    private final String backupUuid;
    private final String backupStorageUuid;
    private final SessionInventory session;
    
    VolumeBackupManagerImpl$37$1(VolumeBackupManagerImpl$37 owner, String backupUuid, String backupStorageUuid, SessionInventory session) {
        this.owner = owner;
        this.backupUuid = backupUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.session = session;
    }

    public void run(FlowTrigger trigger, Map data) {
        TemplateCreateStruct struct = owner.backupManager.createTemplateFromVolumeSnapshot(backupUuid, backupStorageUuid, session);
        // For example, backup UUID "abc" gives the name "for-recover-volume-from-backup-abc".
        struct.setName("for-recover-volume-from-backup-" + backupUuid);
        owner.backupManager.createImage(struct, ImageConstant.ImageMediaType.RootVolumeTemplate,
                new VolumeBackupManagerImpl$37$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
	
}
