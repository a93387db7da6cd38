/*
 * A JPA entity that extends the primary storage host ref with capacity columns and timestamps. It
 * joins the parent table on id, so each row adds capacities to exactly one host ref row.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO;

/**
 * A mini storage on one of its hosts: the host ref (status) with the capacity the storage has on
 * that host.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "id", referencedColumnName = "id")
public class MiniStorageHostRefVO extends PrimaryStorageHostRefVO {
    /**
     * These are the logical capacities, kept apart from the physical pair below.
     * MiniStorageCapacityRecalculator reads only the physical pair.
     */
    @Column
    private long totalCapacity;
    @Column
    private long availableCapacity;
    /**
     * The recalculator takes the minimum of these over a cluster's hosts, so one host with a low
     * value caps the whole cluster.
     */
    @Column
    private long totalPhysicalCapacity;
    @Column
    private long availablePhysicalCapacity;
    /**
     * Both timestamps default to when this object is created in memory, not when it is stored, and
     * the setters can overwrite them.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());
    @Column
    private Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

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
}
