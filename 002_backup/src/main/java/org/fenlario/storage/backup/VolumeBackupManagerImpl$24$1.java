/*
 * A workflow step that loads the volume backup record and passes it, with the source backup
 * storage uuid, to each registered CreateVolumeBackupExtensionPoint before the backup is created.
 * It reaches the database and the plugin registry through the enclosing $24 object's this$0
 * manager. Because it extends NoRollbackFlow, it defines no rollback of its own.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$24$1 extends NoRollbackFlow {
    String __name__ = "before-create-volume-backup-extension";
    final VolumeBackupManagerImpl$24 outer;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    
    VolumeBackupManagerImpl$24$1(VolumeBackupManagerImpl$24 outer, String backupUuid, String srcBackupStorageUuid) {
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        VolumeBackupVO vo = outer.this$0.dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        // Extensions run one after another on this thread; if one throws, the rest are skipped and
        // trigger.next() is not reached.
        outer.this$0.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(it -> it.beforeCreateVolumeBackup(vo, srcBackupStorageUuid));
        
        trigger.next();
    }
}
