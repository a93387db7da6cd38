/* Stands in for the host server's backup storage record fields. */
package org.fenlario.header.storage.backup;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class BackupStorageAO extends ResourceVO {
    @Column
    protected String name;
    @Column
    protected String description;
    @Column
    protected String url;
    @Column
    protected String type;
    @Column
    protected long totalCapacity;
    @Column
    protected long availableCapacity;
    @Column
    @Enumerated(EnumType.STRING)
    protected BackupStorageState state = BackupStorageState.Enabled;
    @Column
    @Enumerated(EnumType.STRING)
    protected BackupStorageStatus status = BackupStorageStatus.Connected;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getTotalCapacity() { return totalCapacity; }
    public void setTotalCapacity(long totalCapacity) { this.totalCapacity = totalCapacity; }
    public long getAvailableCapacity() { return availableCapacity; }
    public void setAvailableCapacity(long availableCapacity) { this.availableCapacity = availableCapacity; }
    public BackupStorageState getState() { return state; }
    public void setState(BackupStorageState state) { this.state = state; }
    public BackupStorageStatus getStatus() { return status; }
    public void setStatus(BackupStorageStatus status) { this.status = status; }
}
