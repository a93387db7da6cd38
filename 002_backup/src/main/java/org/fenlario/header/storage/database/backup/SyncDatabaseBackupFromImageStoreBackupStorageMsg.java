/*
 * Internal request, expecting a reply, to sync a database backup from a source image store backup
 * storage to a destination one; its reply carries the inventory.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncDatabaseBackupFromImageStoreBackupStorageMsg extends NeedReplyMessage implements SyncDatabaseBackupMessage {
    private String databaseBackupUuid;
    private String srcBackupStorageUuid;
    private String dstBackupStorageUuid;

    /**
     * Implemented so handlers can read this message and the API sync message through
     * SyncDatabaseBackupMessage.
     */
    @Override
    public String getDatabaseBackupUuid() { return databaseBackupUuid; }
    public void setDatabaseBackupUuid(String databaseBackupUuid) { this.databaseBackupUuid = databaseBackupUuid; }
    @Override
    public String getSrcBackupStorageUuid() { return srcBackupStorageUuid; }
    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) { this.srcBackupStorageUuid = srcBackupStorageUuid; }
    @Override
    public String getDstBackupStorageUuid() { return dstBackupStorageUuid; }
    public void setDstBackupStorageUuid(String dstBackupStorageUuid) { this.dstBackupStorageUuid = dstBackupStorageUuid; }
}
