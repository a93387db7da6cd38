/*
 * Per-volume record that ties a new volume inventory to its backup metadata and to the image,
 * backup and origin volume UUIDs; it has no setters, so package code writes the fields directly.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.volume.VolumeInventory;

class VolumeBundle {
    final VolumeBackupManagerImpl backupManager;

    VolumeBundle(VolumeBackupManagerImpl backupManager) {
        this.backupManager = backupManager;
    }

    VolumeInventory newVolume;
    VolumeMetadata metadata;
    String imageUuid;
    String backupUuid;
    String originVolumeUuid;
}
