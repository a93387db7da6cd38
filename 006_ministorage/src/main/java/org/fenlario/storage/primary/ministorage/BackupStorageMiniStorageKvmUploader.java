/*
 * Abstract contract for sending an image's bits from an install path and returning a string via
 * completion. One overload adds a VM uuid. upload runs a prepared command and returns an
 * UploadResult.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.ReturnValueCompletion;

public abstract class BackupStorageMiniStorageKvmUploader {
    public abstract void uploadBits(String conditionKey, String imageUuid, String installPath, ReturnValueCompletion<String> completion);
    public abstract void uploadBits(String conditionKey, String imageUuid, String installPath, String vmInstanceUuid, ReturnValueCompletion<String> completion);

    public abstract void upload(MiniStorageKvmCommands.UploadBitsToBackupStorageCmd cmd, ReturnValueCompletion<MiniStorageKvmCommands.UploadResult> completion);
}
