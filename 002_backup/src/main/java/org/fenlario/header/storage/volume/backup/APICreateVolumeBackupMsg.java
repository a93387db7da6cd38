/*
 * Request to back up one volume, named by volumeUuid, to a chosen backup storage, with a name and
 * description for the backup.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APICreateVolumeBackupMsg extends APIMessage {
    private String volumeUuid;
    /**
     * Names the destination backup storage; unlike the internal CreateVolumeBackupMsg, this API
     * message carries no accountUuid.
     */
    private String backupStorageUuid;
    private String name;
    private String description;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
