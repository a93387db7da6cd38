package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.ReturnValueCompletion;

/** Pushes the bits of a logical volume of a shared-block group to a backup storage. */
public abstract class BackupStorageSharedBlockKvmUploader {
    /** The host pushes the bits at the primary-storage install path; the completion gets where the backup storage keeps them. */
    public abstract void uploadBits(String imageUuid, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion);
}
