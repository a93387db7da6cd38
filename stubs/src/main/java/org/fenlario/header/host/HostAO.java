/* Stands in for the host server's physical host record fields. */
package org.fenlario.header.host;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class HostAO extends ResourceVO {
    @Column
    private String zoneUuid;
    @Column
    private String clusterUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String managementIp;
    @Column
    private String hypervisorType = "KVM";
    @Column
    @Enumerated(EnumType.STRING)
    private HostState state = HostState.Enabled;
    @Column
    @Enumerated(EnumType.STRING)
    private HostStatus status = HostStatus.Connected;
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());

    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getClusterUuid() { return clusterUuid; }
    public void setClusterUuid(String clusterUuid) { this.clusterUuid = clusterUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getManagementIp() { return managementIp; }
    public void setManagementIp(String managementIp) { this.managementIp = managementIp; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public HostState getState() { return state; }
    public void setState(HostState state) { this.state = state; }
    public HostStatus getStatus() { return status; }
    public void setStatus(HostStatus status) { this.status = status; }
    public Timestamp getCreateDate() { return createDate; }
}
