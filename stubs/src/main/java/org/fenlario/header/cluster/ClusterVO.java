/* Stands in for the host server's cluster record. */
package org.fenlario.header.cluster;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class ClusterVO extends ResourceVO {
    @Column
    protected String zoneUuid;
    @Column
    protected String name;
    @Column
    protected String description;
    @Column
    protected String hypervisorType = "KVM";
    @Column
    protected String type;
    @Column
    @Enumerated(EnumType.STRING)
    protected ClusterState state = ClusterState.Enabled;

    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public ClusterState getState() { return state; }
    public void setState(ClusterState state) { this.state = state; }
}
