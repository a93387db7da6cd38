/*
 * Request to recover a VM backup, named by groupUuid, from a source to a destination backup
 * storage. It has the shape of the single-backup recover message, with groupUuid in place of uuid.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APIRecoverVmBackupFromImageStoreBackupStorageMsg extends APIMessage {
    private String groupUuid;
    private String srcBackupStorageUuid;
    private String dstBackupStorageUuid;

    public String getGroupUuid() { return groupUuid; }
    public void setGroupUuid(String groupUuid) { this.groupUuid = groupUuid; }
    public String getSrcBackupStorageUuid() { return srcBackupStorageUuid; }
    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) { this.srcBackupStorageUuid = srcBackupStorageUuid; }
    public String getDstBackupStorageUuid() { return dstBackupStorageUuid; }
    public void setDstBackupStorageUuid(String dstBackupStorageUuid) { this.dstBackupStorageUuid = dstBackupStorageUuid; }
}
