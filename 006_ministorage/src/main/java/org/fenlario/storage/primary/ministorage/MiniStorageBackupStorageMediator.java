/*
 * Primary-to-backup storage mediator for mini storage, adding a download from backup storage to a
 * path on a given host and an upload that reports its result through a completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryToBackupStorageMediator;

public interface MiniStorageBackupStorageMediator extends PrimaryToBackupStorageMediator {
    /**
     * Copies bsInstallPath on the backup storage to psInstallPath on the primary storage for the
     * named host.
     */
    void downloadBits(PrimaryStorageInventory ps, BackupStorageInventory bs, String bsInstallPath, String psInstallPath,
                      String hostUuid, Completion completion);

    /**
     * Uploads from the primary storage path to the backup storage path with metadata, and yields a
     * String result.
     */
    void uploadBits(String backupStorageUuid,
                    PrimaryStorageInventory ps,
                    BackupStorageInventory bs,
                    String primaryStorageInstallPath,
                    String backupStorageInstallPath,
                    String metadata,
                    ReturnValueCompletion<String> completion);

}
