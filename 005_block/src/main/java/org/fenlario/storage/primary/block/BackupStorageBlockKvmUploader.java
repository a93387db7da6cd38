/*
 * Declares uploads of bits from a primary storage path to a backup storage path for a volume, each
 * returning a string through its completion.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.ReturnValueCompletion;

public abstract class BackupStorageBlockKvmUploader {

    abstract public void uploadBits(String primaryStorageInstallPath, String backupStorageInstallPath, String volumeUuid, ReturnValueCompletion<String> completion);

    /**
     * Differs from the other overload only by also taking an image UUID.
     */
    abstract public void uploadBits(String primaryStorageInstallPath, String backupStorageInstallPath, String volumeUuid, String imageUuid, ReturnValueCompletion<String> completion);
}
