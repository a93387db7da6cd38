/*
 * API request to back up the database, under a name and description, onto one or more backup
 * storages.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APICreateDatabaseBackupMsg extends APIMessage {
    private String name;
    private String description;
    /**
     * This is a list here, while the internal CreateDatabaseBackupMsg names a single storage.
     */
    private List<String> backupStorageUuids;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
}
