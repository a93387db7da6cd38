/*
 * Request to delete one volume backup from the backup storages in a list, exposed to other code
 * through VolumeBackupDeleteMessage.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIDeleteVolumeBackupMsg extends APIMessage implements VolumeBackupDeleteMessage {
    private String uuid;
    private List<String> backupStorageUuids;

    @Override
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    /**
     * getUuid and getVolumeBackupUuid both read the one uuid field, so setUuid sets the value both
     * of them return.
     */
    @Override
    public String getVolumeBackupUuid() { return uuid; }
    @Override
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
}
