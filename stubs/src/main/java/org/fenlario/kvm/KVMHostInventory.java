/* Stands in for the host server's KVM host inventory: the host record as callers read it. */
package org.fenlario.kvm;

import java.io.Serializable;

import org.fenlario.header.host.HostVO;

public class KVMHostInventory implements Serializable {
    private String uuid;
    private String name;
    private String zoneUuid;
    private String clusterUuid;
    private String managementIp;
    private String hypervisorType;
    private String state;
    private String status;

    public static KVMHostInventory valueOf(HostVO vo) {
        KVMHostInventory inv = new KVMHostInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.zoneUuid = vo.getZoneUuid();
        inv.clusterUuid = vo.getClusterUuid();
        inv.managementIp = vo.getManagementIp();
        inv.hypervisorType = vo.getHypervisorType();
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        return inv;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getZoneUuid() { return zoneUuid; }
    public String getClusterUuid() { return clusterUuid; }
    public String getManagementIp() { return managementIp; }
    public String getHypervisorType() { return hypervisorType; }
    public String getState() { return state; }
    public String getStatus() { return status; }
}
