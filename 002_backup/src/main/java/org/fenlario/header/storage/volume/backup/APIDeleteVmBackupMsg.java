/*
 * Request to delete a VM backup, named by its groupUuid, from the backup storages in a list.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIDeleteVmBackupMsg extends APIMessage {
    private String groupUuid;
    /**
     * The setter stores and the getter returns the same list reference; a null list stays null.
     */
    private List<String> backupStorageUuids;

    public String getGroupUuid() { return groupUuid; }
    public void setGroupUuid(String groupUuid) { this.groupUuid = groupUuid; }
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
}
