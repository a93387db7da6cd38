/* Stands in for the host server's volume snapshot record fields. */
package org.fenlario.header.storage.snapshot;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VolumeSnapshotAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;
    @Column
    private String volumeUuid;
    @Column
    private String treeUuid;
    @Column
    private String parentUuid;
    @Column
    private String primaryStorageUuid;
    @Column
    private String primaryStorageInstallPath;
    @Column
    private String volumeType;
    @Column
    private String format;
    @Column
    private boolean latest;
    @Column
    private long size;
    @Column
    private String state;
    @Column
    private String status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getTreeUuid() { return treeUuid; }
    public void setTreeUuid(String treeUuid) { this.treeUuid = treeUuid; }
    public String getParentUuid() { return parentUuid; }
    public void setParentUuid(String parentUuid) { this.parentUuid = parentUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getPrimaryStorageInstallPath() { return primaryStorageInstallPath; }
    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }
    public String getVolumeType() { return volumeType; }
    public void setVolumeType(String volumeType) { this.volumeType = volumeType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public boolean isLatest() { return latest; }
    public void setLatest(boolean latest) { this.latest = latest; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public void setStatus(VolumeSnapshotStatus status) { this.status = status.toString(); }
    @Column
    private boolean fullSnapshot;
    public boolean isFullSnapshot() { return fullSnapshot; }
    public void setFullSnapshot(boolean fullSnapshot) { this.fullSnapshot = fullSnapshot; }
}
