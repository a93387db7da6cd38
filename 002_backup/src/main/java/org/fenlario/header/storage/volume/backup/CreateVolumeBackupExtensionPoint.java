/*
 * Callback hooks around backup creation. There are before, after and failed calls for one volume
 * backup, and the same three for a VM backup given as a collection of VolumeBackupVO rows. Every
 * call also names the backup storage.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.Collection;

import org.fenlario.header.storage.backup.VolumeBackupVO;

public interface CreateVolumeBackupExtensionPoint {
    void beforeCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);

    void afterCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);

    void failedToCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);

    /**
     * The VM variants take a Collection rather than a List, so implementers should not rely on any
     * order among the backups.
     */
    void beforeCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid);

    void afterCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid);

    void failedToCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid);
}
