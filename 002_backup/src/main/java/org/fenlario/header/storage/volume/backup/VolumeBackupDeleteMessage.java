/*
 * Common view of a volume backup deletion request: backup and storages.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

public interface VolumeBackupDeleteMessage {
    String getUuid();

    String getVolumeBackupUuid();

    List<String> getBackupStorageUuids();
}
