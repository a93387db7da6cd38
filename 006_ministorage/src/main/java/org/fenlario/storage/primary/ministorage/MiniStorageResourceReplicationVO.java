/*
 * Maps one replica of a mini storage resource on one host to a table row, keeping role, state and
 * both drbd statuses as enum names. ResourceDrbdHandler reads a row by resourceUuid and hostUuid,
 * and changeDrbdRole updates the role on all rows of a resource.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

/**
 * A replica of a resource (volume, image cache) of a mini storage on one of its hosts.
 */
@Entity
@Table
public class MiniStorageResourceReplicationVO extends ResourceVO {
    @Column
    protected String type;
    /**
     * Uuid of the replicated resource; together with hostUuid it selects one host's replica.
     */
    @Column
    protected String resourceUuid;
    @Column
    protected String hostUuid;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    @Column
    protected long size;
    @Column
    protected String primaryStorageUuid;
    /**
     * Stored by enum name, so renaming a constant of ReplicationRole, ReplicationState or either
     * status enum stops existing rows from loading.
     */
    @Column
    @Enumerated(EnumType.STRING)
    protected ReplicationRole role;
    @Column
    @Enumerated(EnumType.STRING)
    protected ReplicationState state;
    @Column
    @Enumerated(EnumType.STRING)
    protected ReplicationNetworkStatus networkStatus;
    @Column
    @Enumerated(EnumType.STRING)
    protected ReplicationDiskStatus diskStatus;
    /**
     * Boxed, so a replica may have no port; the inventory does not carry it.
     */
    @Column
    protected Long port;
    /**
     * Both times default to when the object is built, so a new row gets the current time unless a
     * setter changes it; a loaded row takes its stored value.
     */
    @Column
    protected Timestamp createDate = new Timestamp(System.currentTimeMillis());
    @Column
    protected Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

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
    public Long getPort() { return port; }
    public void setPort(Long port) { this.port = port; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
}
