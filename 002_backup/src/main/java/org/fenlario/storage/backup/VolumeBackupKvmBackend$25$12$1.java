/*
 * Writes the final state of a finished backup inside an SQLBatch. The backup record vbvo becomes
 * Enabled and Ready with its size, metadata and mode, refVO gets its install path and Ready
 * status, and a new history row is persisted. All data comes from fields of the outer object
 * (vbvo, refVO, ireply, rsp, backupMode), so they must be set before execute runs.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupHistoryVO;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;

class VolumeBackupKvmBackend$25$12$1 extends SQLBatch {
    final VolumeBackupKvmBackend$25$12 outer;

    VolumeBackupKvmBackend$25$12$1(VolumeBackupKvmBackend$25$12 outer) {
        this.outer = outer;
    }

    protected void scripts() {
        this.outer.outer.vbvo.setState(VolumeBackupState.Enabled);
        this.outer.outer.vbvo.setStatus(VolumeBackupStatus.Ready);
        this.outer.outer.vbvo.setSize(this.outer.outer.ireply.getSize());
        this.outer.outer.vbvo.setMetadata(VolumeMetaDataMaker.generateDataVolumeMetadata(this.outer.outer.vbvo.getVolumeUuid()));
        this.outer.outer.vbvo.setMode(this.outer.outer.backupMode);
        merge(this.outer.outer.vbvo);
        this.outer.outer.refVO.setInstallPath(this.outer.outer.ireply.getInstallPath());
        this.outer.outer.refVO.setStatus(VolumeBackupStatus.Ready);
        merge(this.outer.outer.refVO);
        VolumeBackupHistoryVO hvo = new VolumeBackupHistoryVO();
        hvo.setBitmap(this.outer.outer.rsp.getBitmap());
        hvo.setLastBackupUuid(this.outer.outer.vbvo.getUuid());
        // The history row is keyed by the volume uuid, not the backup uuid, and records this
        // backup as the last one along with rsp's bitmap.
        hvo.setUuid(this.outer.outer.vbvo.getVolumeUuid());
        persist(hvo);
    }
}
