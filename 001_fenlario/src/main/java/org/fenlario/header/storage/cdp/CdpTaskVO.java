/*
 * JPA entity for one CDP task row. It holds the policy and backup storage uuids, status and state
 * enums, bandwidth, capacity and latency counters, and an account uuid. Its resource refs are
 * loaded eagerly with the row from CdpTaskResourceRefVO. toInventory hands the whole entity to
 * CdpTaskInventory.valueOf, which reads every getter except getAccountUuid. Setters store values
 * without any checks.
 */
package org.fenlario.header.storage.cdp;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A new task is Enabled with status Created (the table defaults).
 */
@Entity
@Table(name = "CdpTaskVO")
public class CdpTaskVO {
    /**
     * Assigned by the caller since there is no generator. CdpTaskResourceRefVO rows point at this
     * value through their taskUuid column.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String policyUuid;
    @Column
    private String backupStorageUuid;
    /**
     * The Java initialisers match the table defaults, so a freshly constructed entity reads
     * Created and Enabled even before it is saved.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CdpTaskStatus status = CdpTaskStatus.Created;
    @Column
    @Enumerated(EnumType.STRING)
    private CdpTaskState state = CdpTaskState.Enabled;
    /**
     * No default; a null type reaches CdpTaskInventory as null.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CdpTaskType taskType;
    /**
     * Primitive longs read 0 when never set, and the inventory copies them without boxing.
     */
    @Column
    private long backupBandwidth;
    @Column
    private long maxCapacity;
    @Column
    private long usedCapacity;
    @Column
    private long maxLatency;
    @Column
    private long lastLatency;
    @Column
    private String accountUuid;

    /**
     * The join column is not insertable or updatable from this side, so adding to this set writes
     * nothing. Refs must be persisted as CdpTaskResourceRefVO rows with taskUuid set. Eager
     * fetching loads them with the task, ready for valueOf to iterate.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "taskUuid", insertable = false, updatable = false)
    private Set<CdpTaskResourceRefVO> resourceRefs = new HashSet<>();

    public CdpTaskInventory toInventory() {
        return CdpTaskInventory.valueOf(this);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicyUuid() {
        return policyUuid;
    }

    public void setPolicyUuid(String policyUuid) {
        this.policyUuid = policyUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public CdpTaskStatus getStatus() {
        return status;
    }

    public void setStatus(CdpTaskStatus status) {
        this.status = status;
    }

    public CdpTaskState getState() {
        return state;
    }

    public void setState(CdpTaskState state) {
        this.state = state;
    }

    public CdpTaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(CdpTaskType taskType) {
        this.taskType = taskType;
    }

    public long getBackupBandwidth() {
        return backupBandwidth;
    }

    public void setBackupBandwidth(long backupBandwidth) {
        this.backupBandwidth = backupBandwidth;
    }

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(long maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public long getMaxLatency() {
        return maxLatency;
    }

    public void setMaxLatency(long maxLatency) {
        this.maxLatency = maxLatency;
    }

    public long getLastLatency() {
        return lastLatency;
    }

    public void setLastLatency(long lastLatency) {
        this.lastLatency = lastLatency;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<CdpTaskResourceRefVO> getResourceRefs() {
        return resourceRefs;
    }
}
