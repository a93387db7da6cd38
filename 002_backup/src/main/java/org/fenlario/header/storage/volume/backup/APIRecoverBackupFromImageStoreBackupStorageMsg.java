/*
 * Request naming one backup by uuid, together with a source and a destination backup storage for
 * recovering it.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APIRecoverBackupFromImageStoreBackupStorageMsg extends APIMessage {
    private String uuid;
    /**
     * Source and destination are separate strings; nothing here stops them from being equal or
     * null.
     */
    private String srcBackupStorageUuid;
    private String dstBackupStorageUuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getSrcBackupStorageUuid() { return srcBackupStorageUuid; }
    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) { this.srcBackupStorageUuid = srcBackupStorageUuid; }
    public String getDstBackupStorageUuid() { return dstBackupStorageUuid; }
    public void setDstBackupStorageUuid(String dstBackupStorageUuid) { this.dstBackupStorageUuid = dstBackupStorageUuid; }
}
