/*
 * Lets a backup storage type supply the uploader and downloader that move bits between it and a
 * given primary storage.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface BackupStorageBlockKvmFactory {
    String getBackupStorageType();
    BackupStorageBlockKvmUploader createUploader(PrimaryStorageInventory primaryStorage, String backupStorage);
    BackupStorageBlockKvmDownloader createDownloader(PrimaryStorageInventory primaryStorage, String backupStorage);
}
