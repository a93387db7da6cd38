/*
 * Calls afterCreateVolumeBackup on one extension, passing the stored backup record and the
 * message's backup storage uuid. $25$12 hands an instance to forEach over the registered
 * extensions once the backup has been saved and reloaded.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$25$12$2 implements Consumer<CreateVolumeBackupExtensionPoint> {
    /**
     * vo is the reloaded record passed in by afterCreateBackup, fixed at construction rather than
     * read from vbvo at call time.
     */
    private final VolumeBackupVO vo;
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25$12 outer;

    VolumeBackupKvmBackend$25$12$2(VolumeBackupKvmBackend$25$12 outer, VolumeBackupVO vo, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.vo = vo;
        this.msg = msg;
    }

    @Override
    @ExceptionSafe
    public void accept(CreateVolumeBackupExtensionPoint ext) {
        ext.afterCreateVolumeBackup(this.vo, this.msg.getBackupStorageUuid());
    }
}
