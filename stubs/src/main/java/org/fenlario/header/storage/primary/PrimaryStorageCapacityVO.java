/* Stands in for the host server's primary storage capacity record. */
package org.fenlario.header.storage.primary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class PrimaryStorageCapacityVO {
    @Id
    @Column
    protected String uuid;
    @Column
    protected long totalCapacity;
    @Column
    protected long availableCapacity;
    @Column
    protected long totalPhysicalCapacity;
    @Column
    protected long availablePhysicalCapacity;
    @Column
    protected long systemUsedCapacity;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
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
}
