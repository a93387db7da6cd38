/*
 * Gives every create-backup extension a chance to act before a volume backup is made. The flow
 * loads the backup record by uuid, calls `beforeCreateVolumeBackup` with it and the source storage
 * uuid on each extension, and then moves the flow on. Nothing here is undone if a later step
 * fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$28$1 extends org.fenlario.header.core.workflow.NoRollbackFlow {
    /**
     * Sets the name this flow step carries within the chain.
     */
    String __name__ = "before-create-volume-backup-extension";

    public void run(FlowTrigger trigger, Map data) {
        // The backup record is read once, and every extension receives the same instance.
        VolumeBackupVO vo = VolumeBackupManagerImpl$28._access$0(parent).dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        VolumeBackupManagerImpl$28._access$0(parent).pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class)
                .forEach(it -> it.beforeCreateVolumeBackup(vo, srcBackupStorageUuid));
        // `trigger.next()` is reached only if every extension returns normally; an exception from
        // any hook stops before this line.
        trigger.next();
    }

    VolumeBackupManagerImpl$28$1(VolumeBackupManagerImpl$28 parent, String backupUuid, String srcBackupStorageUuid) {
        super();
        this.parent = parent;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    private final VolumeBackupManagerImpl$28 parent;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
}
