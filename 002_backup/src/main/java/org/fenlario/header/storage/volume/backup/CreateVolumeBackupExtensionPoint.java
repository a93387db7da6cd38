package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.VolumeBackupVO;

public interface CreateVolumeBackupExtensionPoint {
    void beforeCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);

    void afterCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);

    void failedToCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid);
}
