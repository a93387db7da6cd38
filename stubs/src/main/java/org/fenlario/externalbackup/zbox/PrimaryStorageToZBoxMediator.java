/* Stands in for the host server's mediator between a primary storage and a ZBox (external backup):
 * moves bits between the two for one primary storage type. */
package org.fenlario.externalbackup.zbox;

import org.fenlario.externalbackup.ExternalBackupInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface PrimaryStorageToZBoxMediator {
    void downloadBits(PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                      ExternalBackupInventory binv, String externalBackupInstallPath,
                      String hostUuid, String volumeUuid, boolean skipIfExisting, Completion completion);

    void uploadBits(PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                    ExternalBackupInventory binv, String externalBackupInstallPath,
                    String hostUuid, boolean skipIfExisting, ReturnValueCompletion<Long> completion);

    void checkDownload(String psUuid, String hostUuid, Completion completion);

    String getSupportedPrimaryStorageType();

    String getSupportedExternalStorageType();
}
