/* Part of the stand-in for the image-store backup-storage servers: the files a backup storage
 * holds (its in-memory model, kept in the stand-in's database so a scenario can store what a
 * server already holds). A file may have a backing file (incremental backups). */
package org.fenlario.standin;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ImageStoreFileVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String backupStorageUuid;
    @Column
    private String installPath;
    @Column
    private String parentInstallPath;
    @Column
    private long size;
    @Column
    private String exportUrl;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getParentInstallPath() { return parentInstallPath; }
    public void setParentInstallPath(String parentInstallPath) { this.parentInstallPath = parentInstallPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getExportUrl() { return exportUrl; }
    public void setExportUrl(String exportUrl) { this.exportUrl = exportUrl; }
}
