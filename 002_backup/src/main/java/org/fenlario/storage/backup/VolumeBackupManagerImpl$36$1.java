/*
 * Flow that builds a TemplateCreateStruct from the backup on the given backup storage for the
 * caller's session. It names the struct after the backup and asks the manager to create a data
 * volume template image. Its completion, $36$1$1, either advances the chain or fails it.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

/**
 * First flow: a data volume template from the backup's copy on the backup storage; later flows
 * read the image uuid it stores on the chain.
 */
class VolumeBackupManagerImpl$36$1 extends NoRollbackFlow {

    final VolumeBackupManagerImpl$36 owner;

    private final String backupUuid;
    private final String backupStorageUuid;
    private final SessionInventory session;

    VolumeBackupManagerImpl$36$1(VolumeBackupManagerImpl$36 owner, String backupUuid, String backupStorageUuid, SessionInventory session) {
        this.owner = owner;
        this.backupUuid = backupUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.session = session;
    }

    public void run(FlowTrigger trigger, Map data) {
        TemplateCreateStruct struct = owner.backupManager.createTemplateFromVolumeSnapshot(backupUuid, backupStorageUuid, session);
        // For a backup uuid of abc the template is named for-recover-volume-from-backup-abc.
        struct.setName("for-recover-volume-from-backup-" + backupUuid);
        // The trigger is passed twice, as the completion's backup and as the trigger it advances.
        owner.backupManager.createImage(struct, ImageConstant.ImageMediaType.DataVolumeTemplate,
                new VolumeBackupManagerImpl$36$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
