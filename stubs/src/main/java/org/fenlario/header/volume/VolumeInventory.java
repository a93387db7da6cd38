/* Stands in for the host server's volume inventory: the volume record as the API shows it. */
package org.fenlario.header.volume;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VolumeInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String primaryStorageUuid;
    private String vmInstanceUuid;
    private String lastVmInstanceUuid;
    private String rootImageUuid;
    private String installPath;
    private String type;
    private String status;
    private long size;
    private Long actualSize;
    private Integer deviceId;
    private String format;
    private String state;
    private boolean isShareable;
    private Timestamp createDate;

    public static VolumeInventory valueOf(VolumeVO vo) {
        VolumeInventory inv = new VolumeInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.primaryStorageUuid = vo.getPrimaryStorageUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        inv.lastVmInstanceUuid = vo.getLastVmInstanceUuid();
        inv.rootImageUuid = vo.getRootImageUuid();
        inv.installPath = vo.getInstallPath();
        inv.type = vo.getType() == null ? null : vo.getType().toString();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.size = vo.getSize();
        inv.actualSize = vo.getActualSize();
        inv.deviceId = vo.getDeviceId();
        inv.format = vo.getFormat();
        inv.state = vo.getState();
        inv.isShareable = vo.isShareable();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    public static List<VolumeInventory> valueOf(Collection<VolumeVO> vos) {
        List<VolumeInventory> invs = new ArrayList<>();
        for (VolumeVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getLastVmInstanceUuid() { return lastVmInstanceUuid; }
    public String getRootImageUuid() { return rootImageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getType() { return type; }
    public String getStatus() { return status; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public Integer getDeviceId() { return deviceId; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }

    /** The VMs the volume is attached to: its VM, if any. */
    public List<String> getAttachedVmUuids() {
        List<String> uuids = new ArrayList<>();
        if (vmInstanceUuid != null) {
            uuids.add(vmInstanceUuid);
        }
        return uuids;
    }
    public String getState() { return state; }
    public boolean isShareable() { return isShareable; }
    public Timestamp getCreateDate() { return createDate; }
    private Boolean encrypted;
    public Boolean getEncrypted() { return encrypted; }
    public void setEncrypted(Boolean encrypted) { this.encrypted = encrypted; }
}
