/*
 * Declares how bits are copied from a backup storage path to a volume's primary storage path.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.Completion;

public abstract class BackupStorageBlockKvmDownloader {
    abstract public void downloadBits(String backupStorageInstallPath, String primaryStorageInstallPath, String volumeUuid, Completion completion);
}
