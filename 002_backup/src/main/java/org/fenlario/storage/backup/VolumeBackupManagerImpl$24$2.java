/*
 * A workflow step that inserts the row linking the backup to the source backup storage, with its
 * install path and Creating status. It stores the persisted entity in the shared outer.refVO
 * field, and the pull step's rollback removes the row through that field.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;

class VolumeBackupManagerImpl$24$2 extends NoRollbackFlow {
    final VolumeBackupManagerImpl$24 outer;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    private final String installPath;
    
    VolumeBackupManagerImpl$24$2(VolumeBackupManagerImpl$24 outer, String backupUuid, String srcBackupStorageUuid,
            String installPath) {
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        outer.refVO = new VolumeBackupStorageRefVO();
        outer.refVO.setVolumeBackupUuid(backupUuid);
        outer.refVO.setBackupStorageUuid(srcBackupStorageUuid);
        outer.refVO.setInstallPath(installPath);
        // The row starts in Creating status while the copy is still in progress.
        outer.refVO.setStatus(VolumeBackupStatus.Creating);
        // Reassigned to what persist returns, so the later removal works on the instance the
        // database layer gave back.
        outer.refVO = outer.this$0.dbf.persist(outer.refVO);
        
        trigger.next();
    }
}
