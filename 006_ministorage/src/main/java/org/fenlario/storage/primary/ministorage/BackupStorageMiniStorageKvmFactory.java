/*
 * Maps a backup storage type name to builders of an uploader and a downloader for one primary
 * storage and one backup storage uuid.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface BackupStorageMiniStorageKvmFactory {
    String getBackupStorageType();

    BackupStorageMiniStorageKvmUploader createUploader(PrimaryStorageInventory ps, String bsUuid);

    BackupStorageMiniStorageKvmDownloader createDownloader(PrimaryStorageInventory ps, String bsUuid);
}
