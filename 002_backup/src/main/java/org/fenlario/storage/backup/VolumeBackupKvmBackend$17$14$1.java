/*
 * Applies one CreateVolumeBackupExtensionPoint after a VM backup has finished, handing it the
 * volume backups made and the backup storage UUID from the message; as a Consumer it can be run
 * against each registered extension in turn.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.function.Consumer;

import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupKvmBackend$17$14$1 implements Consumer<CreateVolumeBackupExtensionPoint> {
    final VolumeBackupKvmBackend$17$14 outer;
    /**
     * The backups of this VM backup, captured when the done handler builds this consumer.
     */
    private final List<VolumeBackupVO> backs;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$14$1(VolumeBackupKvmBackend$17$14 outer, List<VolumeBackupVO> backs, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.backs = backs;
        this.msg = msg;
    }

    public void accept(CreateVolumeBackupExtensionPoint ext) {
        ext.afterCreateVmBackup(backs, msg.getBackupStorageUuid());
    }
}
