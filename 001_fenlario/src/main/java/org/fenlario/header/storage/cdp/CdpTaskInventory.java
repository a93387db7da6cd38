/*
 * Serializable snapshot of a CdpTaskVO, built by valueOf. valueOf copies the scalar columns, turns
 * the task type into its name, and flattens the eagerly loaded resource refs into a list of
 * resource uuids. The collection overload maps each entity in iteration order and returns an empty
 * list for an empty collection. lastLatency is the only field with a setter, so it can be updated
 * on the snapshot after it is built.
 */
package org.fenlario.header.storage.cdp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CdpTaskInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String policyUuid;
    private String backupStorageUuid;
    private CdpTaskStatus status;
    private CdpTaskState state;
    private String taskType;
    private long backupBandwidth;
    private long maxCapacity;
    private long usedCapacity;
    private long maxLatency;
    private long lastLatency;
    /**
     * Initialised to an empty list, so a task without refs yields an empty list, never null.
     */
    private List<String> resourceUuids = new ArrayList<>();

    public static CdpTaskInventory valueOf(CdpTaskVO vo) {
        CdpTaskInventory inv = new CdpTaskInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.policyUuid = vo.getPolicyUuid();
        inv.backupStorageUuid = vo.getBackupStorageUuid();
        inv.status = vo.getStatus();
        inv.state = vo.getState();
        // A null task type stays null; otherwise the constant name, for example VM, is stored.
        inv.taskType = vo.getTaskType() == null ? null : vo.getTaskType().toString();
        inv.backupBandwidth = vo.getBackupBandwidth();
        inv.maxCapacity = vo.getMaxCapacity();
        inv.usedCapacity = vo.getUsedCapacity();
        inv.maxLatency = vo.getMaxLatency();
        inv.lastLatency = vo.getLastLatency();
        // The refs are held in a Set, so the order of the uuids is not guaranteed between loads.
        for (CdpTaskResourceRefVO ref : vo.getResourceRefs()) {
            inv.resourceUuids.add(ref.getResourceUuid());
        }
        return inv;
    }

    public static List<CdpTaskInventory> valueOf(Collection<CdpTaskVO> vos) {
        List<CdpTaskInventory> invs = new ArrayList<>();
        for (CdpTaskVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public CdpTaskStatus getStatus() {
        return status;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public CdpTaskState getState() {
        return state;
    }

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public long getUsedCapacity() {
        return usedCapacity;
    }

    public long getMaxLatency() {
        return maxLatency;
    }

    public long getLastLatency() {
        return lastLatency;
    }

    public void setLastLatency(long lastLatency) {
        this.lastLatency = lastLatency;
    }
}
