/*
 * Consumer that the done handler applies to each registered CreateVolumeBackupExtensionPoint,
 * passing it the new backup record and the source storage UUID.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$28$6$1 implements Consumer<CreateVolumeBackupExtensionPoint> {
    final VolumeBackupManagerImpl$28$6 handler;
    private final VolumeBackupVO val$vo;
    private final String val$srcBackupStorageUuid;

    VolumeBackupManagerImpl$28$6$1(VolumeBackupManagerImpl$28$6 handler, VolumeBackupVO vo, String srcBackupStorageUuid) {
        this.handler = handler;
        this.val$vo = vo;
        this.val$srcBackupStorageUuid = srcBackupStorageUuid;
    }

    @Override
    @ExceptionSafe
    public void accept(CreateVolumeBackupExtensionPoint ext) {
        // The record passed in is the one the done handler loaded after marking the ref Ready, so
        // extensions receive the stored state.
        ext.afterCreateVolumeBackup(this.val$vo, this.val$srcBackupStorageUuid);
    }
}
