/* Stands in for the host server's view of a management node. */
package org.fenlario.header.managementnode;

public class ManagementNodeInventory {
    private String uuid;
    private String hostName;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
}
