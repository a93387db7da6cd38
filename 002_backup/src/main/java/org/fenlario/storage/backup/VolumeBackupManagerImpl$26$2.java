/*
 * Runs a flow step that records the link between a backup and its destination storage. It builds a
 * new ref record with status Creating and the given install path, persists it, and keeps it in the
 * enclosing flow's refVO. The push step's rollback in $26$4 reads refVO to delete this row.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;

class VolumeBackupManagerImpl$26$2 extends NoRollbackFlow {
    String __name__ = "persist-db";

    final VolumeBackupManagerImpl$26 outer;
    private final String backupUuid;
    private final String dstBackupStorageUuid;
    private final String installPath;

    VolumeBackupManagerImpl$26$2(VolumeBackupManagerImpl$26 outer, String backupUuid, String dstBackupStorageUuid, String installPath) {
        super();
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.installPath = installPath;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // refVO is set before persist, so it is non-null even if persist throws.
        outer.refVO = new VolumeBackupStorageRefVO();
        outer.refVO.setVolumeBackupUuid(backupUuid);
        outer.refVO.setBackupStorageUuid(dstBackupStorageUuid);
        outer.refVO.setStatus(VolumeBackupStatus.Creating);
        outer.refVO.setInstallPath(installPath);
        // The instance returned by persist replaces the one built here, so the rollback removes
        // the record that dbf handed back.
        outer.refVO = outer.manager.dbf.persist(outer.refVO);

        trigger.next();
    }
}
