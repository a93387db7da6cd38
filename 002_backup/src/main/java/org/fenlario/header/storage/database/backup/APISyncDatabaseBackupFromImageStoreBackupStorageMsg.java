/*
 * API request to sync a database backup from a source backup storage to a destination one.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIMessage;

public class APISyncDatabaseBackupFromImageStoreBackupStorageMsg extends APIMessage implements SyncDatabaseBackupMessage {
    private String uuid;
    private String srcBackupStorageUuid;
    private String dstBackupStorageUuid;

    /**
     * The uuid field is returned as getDatabaseBackupUuid for SyncDatabaseBackupMessage, so this
     * message and SyncDatabaseBackupFromImageStoreBackupStorageMsg share one reader interface.
     */
    @Override
    public String getDatabaseBackupUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    @Override
    public String getSrcBackupStorageUuid() { return srcBackupStorageUuid; }
    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) { this.srcBackupStorageUuid = srcBackupStorageUuid; }
    @Override
    public String getDstBackupStorageUuid() { return dstBackupStorageUuid; }
    public void setDstBackupStorageUuid(String dstBackupStorageUuid) { this.dstBackupStorageUuid = dstBackupStorageUuid; }
}
