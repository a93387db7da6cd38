/* Stands in for the host server's primary storage inventory: the storage record, its capacity and
 * its attached clusters as the API shows them. */
package org.fenlario.header.storage.primary;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PrimaryStorageInventory implements Serializable {
    private String uuid;
    private String zoneUuid;
    private String name;
    private String url;
    private String description;
    private long totalCapacity;
    private long availableCapacity;
    private long totalPhysicalCapacity;
    private long availablePhysicalCapacity;
    private long systemUsedCapacity;
    private String type;
    private String state;
    private String status;
    private String mountPath;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    private List<String> attachedClusterUuids = new ArrayList<>();

    public PrimaryStorageInventory() {
    }

    public PrimaryStorageInventory(PrimaryStorageVO vo) {
        uuid = vo.getUuid();
        zoneUuid = vo.getZoneUuid();
        name = vo.getName();
        url = vo.getUrl();
        description = vo.getDescription();
        type = vo.getType();
        state = vo.getState() == null ? null : vo.getState().toString();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        mountPath = vo.getMountPath();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
        PrimaryStorageCapacityVO cap = vo.getCapacity();
        if (cap != null) {
            totalCapacity = cap.getTotalCapacity();
            availableCapacity = cap.getAvailableCapacity();
            totalPhysicalCapacity = cap.getTotalPhysicalCapacity();
            availablePhysicalCapacity = cap.getAvailablePhysicalCapacity();
            systemUsedCapacity = cap.getSystemUsedCapacity();
        }
        for (PrimaryStorageClusterRefVO ref : vo.getAttachedClusterRefs()) {
            attachedClusterUuids.add(ref.getClusterUuid());
        }
    }

    public static PrimaryStorageInventory valueOf(PrimaryStorageVO vo) {
        return new PrimaryStorageInventory(vo);
    }

    public static List<PrimaryStorageInventory> valueOf(Collection<PrimaryStorageVO> vos) {
        List<PrimaryStorageInventory> invs = new ArrayList<>();
        for (PrimaryStorageVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getTotalCapacity() { return totalCapacity; }
    public void setTotalCapacity(long totalCapacity) { this.totalCapacity = totalCapacity; }
    public long getAvailableCapacity() { return availableCapacity; }
    public void setAvailableCapacity(long availableCapacity) { this.availableCapacity = availableCapacity; }
    public long getTotalPhysicalCapacity() { return totalPhysicalCapacity; }
    public void setTotalPhysicalCapacity(long totalPhysicalCapacity) { this.totalPhysicalCapacity = totalPhysicalCapacity; }
    public long getAvailablePhysicalCapacity() { return availablePhysicalCapacity; }
    public void setAvailablePhysicalCapacity(long availablePhysicalCapacity) { this.availablePhysicalCapacity = availablePhysicalCapacity; }
    public long getSystemUsedCapacity() { return systemUsedCapacity; }
    public void setSystemUsedCapacity(long systemUsedCapacity) { this.systemUsedCapacity = systemUsedCapacity; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMountPath() { return mountPath; }
    public void setMountPath(String mountPath) { this.mountPath = mountPath; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
    public List<String> getAttachedClusterUuids() { return attachedClusterUuids; }
    public void setAttachedClusterUuids(List<String> attachedClusterUuids) { this.attachedClusterUuids = attachedClusterUuids; }
}
