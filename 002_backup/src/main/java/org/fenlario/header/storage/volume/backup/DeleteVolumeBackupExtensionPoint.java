/*
 * Hook told which backup storages a deleted volume backup left.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

public interface DeleteVolumeBackupExtensionPoint {
    void afterDeleteVolumeBackup(String volumeBackupUuid, List<String> backupStorageUuids);
}
