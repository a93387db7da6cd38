/*
 * Reports the type name ImageStoreBackupStorage. It creates uploaders and downloaders by
 * delegating to the static createUploader and createDownloader methods of the ImageStore uploader
 * and downloader classes, passing the primary storage and backup storage uuid through unchanged.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class ImageStoreBackupStorageKvmFactory implements BackupStorageMiniStorageKvmFactory {
    
    @Override
    public String getBackupStorageType() {
        return "ImageStoreBackupStorage";
    }

    @Override
    public BackupStorageMiniStorageKvmUploader createUploader(PrimaryStorageInventory ps, String bsUuid) {
        return ImageStoreBackupStorageKvmUploader.createUploader(ps, bsUuid);
    }

    @Override
    public BackupStorageMiniStorageKvmDownloader createDownloader(PrimaryStorageInventory ps, String bsUuid) {
        return ImageStoreBackupStorageKvmDownloader.createDownloader(ps, bsUuid);
    }
}
