/* Stands in for the host server's host inventory: the host record as the API shows it. */
package org.fenlario.header.host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostInventory {
    private String uuid;
    private String zoneUuid;
    private String clusterUuid;
    private String name;
    private String description;
    private String managementIp;
    private String hypervisorType;
    private String state;
    private String status;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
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
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public static HostInventory valueOf(HostVO vo) {
    HostInventory inv = new HostInventory();
    inv.uuid = vo.getUuid();
    inv.zoneUuid = vo.getZoneUuid();
    inv.clusterUuid = vo.getClusterUuid();
    inv.name = vo.getName();
    inv.description = vo.getDescription();
    inv.managementIp = vo.getManagementIp();
    inv.hypervisorType = vo.getHypervisorType();
    inv.state = vo.getState() == null ? null : vo.getState().toString();
    inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
    return inv;
    }
    public static List<HostInventory> valueOf(Collection<? extends HostVO> vos) {
    List<HostInventory> invs = new ArrayList<>();
    for (HostVO vo : vos) {
    invs.add(valueOf(vo));
    }
    return invs;
    }
}
