/*
 * Links one volume backup to one backup storage, recording where the backup sits on that storage
 * and its status there. A backup held on several storages has one row per storage, and
 * VolumeBackupInventory reads these rows to list the storage uuids.
 */
package org.fenlario.header.storage.backup;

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
public class VolumeBackupStorageRefVO {
    /**
     * Database-generated identity key with no setter; the id keeps the Java default of 0 until the
     * row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String volumeBackupUuid;
    @Column
    private String backupStorageUuid;
    @Column
    private String installPath;
    /**
     * Stored as the enum name, so renaming a VolumeBackupStatus constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeBackupStatus status;

    public long getId() { return id; }
    public String getVolumeBackupUuid() { return volumeBackupUuid; }
    public void setVolumeBackupUuid(String volumeBackupUuid) { this.volumeBackupUuid = volumeBackupUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public VolumeBackupStatus getStatus() { return status; }
    public void setStatus(VolumeBackupStatus status) { this.status = status; }
}
