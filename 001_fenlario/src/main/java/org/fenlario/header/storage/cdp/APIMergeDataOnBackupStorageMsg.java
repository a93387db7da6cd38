/*
 * Request message that holds only a backup storage uuid, null unless the caller sets it.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIMergeDataOnBackupStorageMsg extends APIMessage {

    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }
}
