/*
 * A JPA entity with one row per volume per backup point. persistVolumeCbtBackupRecord in
 * CbtBackupManagerImpl fills every field except id and createDate from a VolumeCbtBackupInfo, and
 * saves all rows of one call together.
 */
package org.fenlario.header.cbt;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One volume's CBT backup point of a task: the bitmap it was taken under and where it went.
 */
@Entity
@Table
public class VolumeCbtBackupRecordVO {
    /**
     * This is an identity column with a getter but no setter, so the database assigns the value on
     * insert and the field holds 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String taskUuid;
    @Column
    private String volumeUuid;
    @Column
    private String bitmapName;
    @Column
    private String target;
    @Column
    private long dirtyBytes;
    /**
     * The timestamp is set to the current time when the object is built, not when it is saved, and
     * no setter can change it later.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());

    public long getId() { return id; }
    public String getTaskUuid() { return taskUuid; }
    public void setTaskUuid(String taskUuid) { this.taskUuid = taskUuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getBitmapName() { return bitmapName; }
    public void setBitmapName(String bitmapName) { this.bitmapName = bitmapName; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public long getDirtyBytes() { return dirtyBytes; }
    public void setDirtyBytes(long dirtyBytes) { this.dirtyBytes = dirtyBytes; }
    public Timestamp getCreateDate() { return createDate; }
}
