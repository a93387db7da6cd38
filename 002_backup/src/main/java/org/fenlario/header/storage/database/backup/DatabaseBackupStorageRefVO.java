/*
 * Links one database backup to one backup storage, holding its install path, an export URL and the
 * status on that storage. A backup on several storages has one row for each, and
 * DatabaseBackupInventory reads these rows to list the storage uuids.
 */
package org.fenlario.header.storage.database.backup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class DatabaseBackupStorageRefVO {
    /**
     * Database-generated identity key with no setter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String databaseBackupUuid;
    @Column
    private String backupStorageUuid;
    @Column
    private String installPath;
    /**
     * Per-storage export URL, kept apart from installPath.
     */
    @Column
    private String exportUrl;
    /**
     * Stored by constant name, so renaming a DatabaseBackupStatus constant breaks stored rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DatabaseBackupStatus status;

    public long getId() { return id; }
    public String getDatabaseBackupUuid() { return databaseBackupUuid; }
    public void setDatabaseBackupUuid(String databaseBackupUuid) { this.databaseBackupUuid = databaseBackupUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getExportUrl() { return exportUrl; }
    public void setExportUrl(String exportUrl) { this.exportUrl = exportUrl; }
    public DatabaseBackupStatus getStatus() { return status; }
    public void setStatus(DatabaseBackupStatus status) { this.status = status; }
}
