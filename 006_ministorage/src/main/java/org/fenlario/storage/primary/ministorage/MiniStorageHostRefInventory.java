/*
 * The API-side copy of a MiniStorageHostRefVO: the host, storage, status, logical and physical
 * capacities, and timestamps of a mini storage on one host. The @Inventory annotation maps it to
 * that VO. The two valueOf methods build it field by field, one from a single row and one from a
 * collection, and it is Serializable.
 */
package org.fenlario.storage.primary.ministorage;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

/**
 * A mini storage host ref as the API shows it.
 */
@Inventory(mappingVOClass = MiniStorageHostRefVO.class)
public class MiniStorageHostRefInventory implements Serializable {
    private String hostUuid;
    private String primaryStorageUuid;
    private PrimaryStorageHostStatus status;
    /**
     * The logical pair and the physical pair are copied separately; nothing here derives one pair
     * from the other.
     */
    private long totalCapacity;
    private long availableCapacity;
    private long totalPhysicalCapacity;
    private long availablePhysicalCapacity;
    /**
     * The timestamps are copied as the VO holds them, including the in-memory defaults the VO sets
     * when it is built.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public PrimaryStorageHostStatus getStatus() { return status; }
    public void setStatus(PrimaryStorageHostStatus status) { this.status = status; }
    public long getTotalCapacity() { return totalCapacity; }
    public void setTotalCapacity(long totalCapacity) { this.totalCapacity = totalCapacity; }
    public long getAvailableCapacity() { return availableCapacity; }
    public void setAvailableCapacity(long availableCapacity) { this.availableCapacity = availableCapacity; }
    public long getTotalPhysicalCapacity() { return totalPhysicalCapacity; }
    public void setTotalPhysicalCapacity(long totalPhysicalCapacity) { this.totalPhysicalCapacity = totalPhysicalCapacity; }
    public long getAvailablePhysicalCapacity() { return availablePhysicalCapacity; }
    public void setAvailablePhysicalCapacity(long availablePhysicalCapacity) { this.availablePhysicalCapacity = availablePhysicalCapacity; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }

    /**
     * This copies every field of the VO one by one. A column added to MiniStorageHostRefVO must
     * also be copied here, or the API will not show it.
     */
    public static MiniStorageHostRefInventory valueOf(MiniStorageHostRefVO vo) {
    MiniStorageHostRefInventory inv = new MiniStorageHostRefInventory();
    inv.setHostUuid(vo.getHostUuid());
    inv.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
    inv.setStatus(vo.getStatus());
    inv.setTotalCapacity(vo.getTotalCapacity());
    inv.setAvailableCapacity(vo.getAvailableCapacity());
    inv.setTotalPhysicalCapacity(vo.getTotalPhysicalCapacity());
    inv.setAvailablePhysicalCapacity(vo.getAvailablePhysicalCapacity());
    inv.setCreateDate(vo.getCreateDate());
    inv.setLastOpDate(vo.getLastOpDate());
    return inv;
    }
    /**
     * The result keeps the collection's iteration order, and an empty collection gives an empty
     * list. A null element would fail in the single-row valueOf.
     */
    public static List<MiniStorageHostRefInventory> valueOf(Collection<MiniStorageHostRefVO> vos) {
    List<MiniStorageHostRefInventory> invs = new ArrayList<>();
    for (MiniStorageHostRefVO vo : vos) {
    invs.add(valueOf(vo));
    }
    return invs;
    }
}
