/* Stands in for the host server's volume record fields. */
package org.fenlario.header.volume;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VolumeAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String primaryStorageUuid;
    @Column
    private String vmInstanceUuid;
    @Column
    private String lastVmInstanceUuid;
    @Column
    private String diskOfferingUuid;
    @Column
    private String rootImageUuid;
    @Column
    private String installPath;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeType type = VolumeType.Data;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeStatus status = VolumeStatus.Ready;
    @Column
    private long size;
    @Column
    private Long actualSize;
    @Column
    private Integer deviceId;
    @Column
    private String format = "qcow2";
    @Column
    private String state = "Enabled";
    @Column
    private boolean isShareable;
    @Column
    private Timestamp lastDetachDate;
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getLastVmInstanceUuid() { return lastVmInstanceUuid; }
    public void setLastVmInstanceUuid(String lastVmInstanceUuid) { this.lastVmInstanceUuid = lastVmInstanceUuid; }
    public String getDiskOfferingUuid() { return diskOfferingUuid; }
    public void setDiskOfferingUuid(String diskOfferingUuid) { this.diskOfferingUuid = diskOfferingUuid; }
    public String getRootImageUuid() { return rootImageUuid; }
    public void setRootImageUuid(String rootImageUuid) { this.rootImageUuid = rootImageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public VolumeType getType() { return type; }
    public void setType(VolumeType type) { this.type = type; }
    public VolumeStatus getStatus() { return status; }
    public void setStatus(VolumeStatus status) { this.status = status; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public boolean isShareable() { return isShareable; }
    public void setShareable(boolean shareable) { isShareable = shareable; }
    public Timestamp getLastDetachDate() { return lastDetachDate; }
    public void setLastDetachDate(Timestamp lastDetachDate) { this.lastDetachDate = lastDetachDate; }
    public boolean isAttached() { return vmInstanceUuid != null; }
    public Timestamp getCreateDate() { return createDate; }
}
