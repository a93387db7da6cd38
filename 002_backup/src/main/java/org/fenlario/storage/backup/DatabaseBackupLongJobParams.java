package org.fenlario.storage.backup;

import java.util.List;

/**
 * Job data of CreateDatabaseBackupLongJob: the backup's name and description and the backup
 * storages to try, in order.
 */
public class DatabaseBackupLongJobParams {
    private String name;
    private String description;
    private List<String> alternativeBackupStorageUuids;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getAlternativeBackupStorageUuids() { return alternativeBackupStorageUuids; }
    public void setAlternativeBackupStorageUuids(List<String> alternativeBackupStorageUuids) { this.alternativeBackupStorageUuids = alternativeBackupStorageUuids; }
}
