/*
 * API request to make a new data volume from a volume backup, with a name, a description, a target
 * primary storage and a VM instance uuid.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APICreateDataVolumeFromVolumeBackupMsg extends APIMessage {
    /**
     * Uuid of the volume backup to restore from.
     */
    private String backupUuid;
    private String name;
    private String description;
    /**
     * Target primary storage for the new volume.
     */
    private String primaryStorageUuid;
    private String vmInstanceUuid;

    public String getBackupUuid() { return backupUuid; }
    public void setBackupUuid(String backupUuid) { this.backupUuid = backupUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}
