package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.Completion;

/** Brings bits of a backup storage onto a logical volume of a shared-block group. */
public abstract class BackupStorageSharedBlockKvmDownloader {
    /** The bits land at the primary-storage install path; the host that made them holds the lock of the given type on them. */
    public abstract void downloadBits(String backupStorageInstallPath, String primaryStorageInstallPath, LvmlockdLockingType lockType, Completion completion);
}
