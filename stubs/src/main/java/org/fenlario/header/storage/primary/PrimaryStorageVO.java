/* Stands in for the host server's primary storage record. */
package org.fenlario.header.storage.primary;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class PrimaryStorageVO extends ResourceVO {
    @Column
    protected String zoneUuid;
    @Column
    protected String name;
    @Column
    protected String description;
    @Column
    protected String url;
    @Column
    protected String type;
    @Column
    protected String mountPath;
    @Column
    @Enumerated(EnumType.STRING)
    protected PrimaryStorageState state = PrimaryStorageState.Enabled;
    @Column
    @Enumerated(EnumType.STRING)
    protected PrimaryStorageStatus status = PrimaryStorageStatus.Connected;
    @Column
    protected Timestamp createDate = new Timestamp(System.currentTimeMillis());
    @Column
    protected Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMountPath() { return mountPath; }
    public void setMountPath(String mountPath) { this.mountPath = mountPath; }
    public PrimaryStorageState getState() { return state; }
    public void setState(PrimaryStorageState state) { this.state = state; }
    public PrimaryStorageStatus getStatus() { return status; }
    public void setStatus(PrimaryStorageStatus status) { this.status = status; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }

    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "primaryStorageUuid", insertable = false, updatable = false)
    protected Set<PrimaryStorageClusterRefVO> attachedClusterRefs = new HashSet<>();
    @OneToOne(fetch = FetchType.EAGER)
    @PrimaryKeyJoinColumn
    protected PrimaryStorageCapacityVO capacity;
    
    public PrimaryStorageVO() {
    }
    
    public PrimaryStorageVO(PrimaryStorageVO other) {
    uuid = other.uuid;
    resourceName = other.resourceName;
    zoneUuid = other.zoneUuid;
    name = other.name;
    description = other.description;
    url = other.url;
    type = other.type;
    mountPath = other.mountPath;
    state = other.state;
    status = other.status;
    createDate = other.createDate;
    lastOpDate = other.lastOpDate;
    attachedClusterRefs = other.attachedClusterRefs;
    }
    
    public Set<PrimaryStorageClusterRefVO> getAttachedClusterRefs() { return attachedClusterRefs; }
    public PrimaryStorageCapacityVO getCapacity() { return capacity; }
    public void setCapacity(PrimaryStorageCapacityVO capacity) { this.capacity = capacity; }
    public void setAttachedClusterRefs(Set<PrimaryStorageClusterRefVO> attachedClusterRefs) { this.attachedClusterRefs = attachedClusterRefs; }
}
