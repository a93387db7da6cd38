/* Stands in for the host server's primary-storage-to-host record. */
package org.fenlario.header.storage.primary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class PrimaryStorageHostRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    protected long id;
    @Column
    protected String hostUuid;
    @Column
    protected String primaryStorageUuid;
    @Column
    @Enumerated(EnumType.STRING)
    protected PrimaryStorageHostStatus status = PrimaryStorageHostStatus.Connected;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public PrimaryStorageHostStatus getStatus() { return status; }
    public void setStatus(PrimaryStorageHostStatus status) { this.status = status; }
}
