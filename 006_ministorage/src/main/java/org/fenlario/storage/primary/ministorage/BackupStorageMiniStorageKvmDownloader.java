/*
 * Abstract contract for fetching an image by uuid to an install path and reporting through a
 * Completion. The longer downloadBits overload adds image size and provisioning strategy. download
 * runs a prepared command and reports a string.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.VolumeProvisioningStrategy;

public abstract class BackupStorageMiniStorageKvmDownloader {
    public abstract void downloadBits(String conditionKey, String imageUuid, String installPath, Completion completion);

    public abstract void downloadBits(String conditionKey, String imageUuid, String installPath, Long imageSize, VolumeProvisioningStrategy provisioningStrategy, Completion completion);

    public abstract void download(MiniStorageKvmCommands.DownloadImageToMiniCacheCmd cmd, ReturnValueCompletion<String> completion);
}
