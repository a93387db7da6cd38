/*
 * Holds the API view of one replica and builds it from MiniStorageResourceReplicationVO rows. The
 * single-row valueOf copies each field as is. The collection form maps rows in iteration order
 * into a new list, giving an empty list for an empty collection. The row's port is not copied, so
 * the inventory has no port.
 */
package org.fenlario.storage.primary.ministorage;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * A resource replica as the API shows it.
 */
@Inventory(mappingVOClass = MiniStorageResourceReplicationVO.class)
public class MiniStorageResourceReplicationInventory implements Serializable {
    private String uuid;
    /**
     * Kind of replicated resource as stored, such as "VolumeVO" in the tests.
     */
    private String type;
    private String resourceUuid;
    private String hostUuid;
    /**
     * Primitive, so the size always comes across as a number, 0 if it was never set on the VO.
     */
    private long size;
    private String primaryStorageUuid;
    /**
     * ResourceDrbdHandler.changeDrbdRole rewrites the role on the rows; the inventory shows
     * whatever was stored when it was built.
     */
    private ReplicationRole role;
    private ReplicationState state;
    /**
     * Kept as enums here, while ResourceDrbdHandler sends the same statuses to the agent as
     * strings.
     */
    private ReplicationNetworkStatus networkStatus;
    private ReplicationDiskStatus diskStatus;
    /**
     * The VO sets both times to its construction time unless they are set or loaded.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public ReplicationRole getRole() { return role; }
    public void setRole(ReplicationRole role) { this.role = role; }
    public ReplicationState getState() { return state; }
    public void setState(ReplicationState state) { this.state = state; }
    public ReplicationNetworkStatus getNetworkStatus() { return networkStatus; }
    public void setNetworkStatus(ReplicationNetworkStatus networkStatus) { this.networkStatus = networkStatus; }
    public ReplicationDiskStatus getDiskStatus() { return diskStatus; }
    public void setDiskStatus(ReplicationDiskStatus diskStatus) { this.diskStatus = diskStatus; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }

    public static MiniStorageResourceReplicationInventory valueOf(MiniStorageResourceReplicationVO vo) {
    MiniStorageResourceReplicationInventory inv = new MiniStorageResourceReplicationInventory();
    // Assigns the VO's values directly, so the inventory shares the VO's Timestamp objects.
    inv.setUuid(vo.getUuid());
    inv.setType(vo.getType());
    inv.setResourceUuid(vo.getResourceUuid());
    inv.setHostUuid(vo.getHostUuid());
    inv.setSize(vo.getSize());
    inv.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
    inv.setRole(vo.getRole());
    inv.setState(vo.getState());
    inv.setNetworkStatus(vo.getNetworkStatus());
    inv.setDiskStatus(vo.getDiskStatus());
    inv.setCreateDate(vo.getCreateDate());
    inv.setLastOpDate(vo.getLastOpDate());
    return inv;
    }
    /**
     * Needs a non-null collection; each row goes through the single-row valueOf.
     */
    public static List<MiniStorageResourceReplicationInventory> valueOf(Collection<MiniStorageResourceReplicationVO> vos) {
    List<MiniStorageResourceReplicationInventory> invs = new ArrayList<>();
    for (MiniStorageResourceReplicationVO vo : vos) {
    invs.add(valueOf(vo));
    }
    return invs;
    }
}
