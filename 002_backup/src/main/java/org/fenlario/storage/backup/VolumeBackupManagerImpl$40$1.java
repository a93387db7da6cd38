/*
 * Workflow step with no rollback that creates a data volume template image from a backup held on
 * the given backup storage. The resulting image uuid is recorded by the callback
 * VolumeBackupManagerImpl$40$1$1.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

class VolumeBackupManagerImpl$40$1 extends NoRollbackFlow {
    final VolumeBackupManagerImpl$40 outer;
    private final String backupUuid;
    private final String backupStorageUuid;
    private final SessionInventory session;
    VolumeBackupManagerImpl$40$1(VolumeBackupManagerImpl$40 outer,  String backupUuid, String backupStorageUuid, SessionInventory session) {
        super();
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.session = session;
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        TemplateCreateStruct struct = VolumeBackupManagerImpl.access$20(VolumeBackupManagerImpl$40._access$0(outer), backupUuid, backupStorageUuid, session);
        // For example, backup uuid abc gives the name for-recover-data-volume-from-backup-abc.
        struct.setName("for-recover-data-volume-from-backup-" + backupUuid);
        // The trigger is handed to the callback both as its AsyncBackup and as the trigger it
        // advances, so this flow proceeds or fails only from within the callback.
        VolumeBackupManagerImpl._access$4(VolumeBackupManagerImpl$40._access$0(outer), struct, ImageConstant.ImageMediaType.DataVolumeTemplate, new VolumeBackupManagerImpl$40$1$1(this, trigger, new AsyncBackup[] {}, trigger));
    }
}
