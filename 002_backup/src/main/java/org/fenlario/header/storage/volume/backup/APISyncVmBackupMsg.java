/*
 * Request to sync VM backups, whose only input is imageStoreUuid; it has no other field.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APISyncVmBackupMsg extends APIMessage {
    private String imageStoreUuid;

    public String getImageStoreUuid() { return imageStoreUuid; }
    public void setImageStoreUuid(String imageStoreUuid) { this.imageStoreUuid = imageStoreUuid; }
}
