/*
 * Internal request to delete one volume backup from the listed backup storages. CreateVmBackupJob
 * sends one such request per backup and only logs any failure.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeBackupDeletionMsg extends NeedReplyMessage implements VolumeBackupDeleteMessage {
    private String uuid;
    private List<String> backupStorageUuids;
    private boolean dbOnly;

    @Override
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    /**
     * Returns the same field as getUuid: the message's uuid is the uuid of the backup to delete.
     */
    @Override
    public String getVolumeBackupUuid() { return uuid; }
    @Override
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
    public boolean isDbOnly() { return dbOnly; }
    public void setDbOnly(boolean dbOnly) { this.dbOnly = dbOnly; }
}
