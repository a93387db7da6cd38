/*
 * Records a new ref for the backup on the source storage with Creating status, then advances the
 * flow. The persisted entity replaces `parent.refVO`, so later steps in the same chain work on the
 * stored row. Nothing in this class deletes that row if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;

class VolumeBackupManagerImpl$28$2 extends org.fenlario.header.core.workflow.NoRollbackFlow {

    public void run(FlowTrigger trigger, Map data) {
        // The ref ties together the backup uuid, the source storage uuid and the install path
        // passed to the constructor.
        parent.refVO = new VolumeBackupStorageRefVO();
        parent.refVO.setVolumeBackupUuid(backupUuid);
        parent.refVO.setBackupStorageUuid(srcBackupStorageUuid);
        parent.refVO.setInstallPath(installPath);
        parent.refVO.setStatus(VolumeBackupStatus.Creating);
        // The reassignment keeps the parent pointing at the entity returned by `persist`, not the
        // unsaved object built above.
        parent.refVO = VolumeBackupManagerImpl$28._access$0(parent).dbf.persist(parent.refVO);
        trigger.next();
    }

    VolumeBackupManagerImpl$28$2(VolumeBackupManagerImpl$28 parent, String backupUuid, String srcBackupStorageUuid, String installPath) {
        super();
        this.parent = parent;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
    }

    private final VolumeBackupManagerImpl$28 parent;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    private final String installPath;
}
