package org.fenlario.header.storage.backup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** The last backup of a volume (uuid = the volume's) and the dirty bitmap it started. */
@Entity
@Table
public class VolumeBackupHistoryVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String lastBackupUuid;
    @Column
    private String bitmap;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getLastBackupUuid() { return lastBackupUuid; }
    public void setLastBackupUuid(String lastBackupUuid) { this.lastBackupUuid = lastBackupUuid; }
    public String getBitmap() { return bitmap; }
    public void setBitmap(String bitmap) { this.bitmap = bitmap; }
}
