/* Stands in for the host server's image-to-backup-storage record. */
package org.fenlario.header.image;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ImageBackupStorageRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    protected long id;
    @Column
    protected String imageUuid;
    @Column
    protected String backupStorageUuid;
    @Column
    protected String installPath;
    @Column
    protected String status;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public void setStatus(ImageStatus status) { this.status = status == null ? null : status.toString(); }
}
