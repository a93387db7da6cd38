/*
 * Internal request, expecting a reply, to change a drive's locate state on a host. Unlike the API
 * message, it carries the whole drive inventory rather than just a uuid, along with the host uuid.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.NeedReplyMessage;

public class LocateLocalRaidPhysicalDriveMsg extends NeedReplyMessage {
    private String hostUuid;

    private RaidPhysicalDriveInventory physicalDriveInventory;

    /**
     * Boxed Boolean: null is possible and is distinct from false.
     */
    private Boolean locate;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public RaidPhysicalDriveInventory getPhysicalDriveInventory() {
        return physicalDriveInventory;
    }

    public void setPhysicalDriveInventory(RaidPhysicalDriveInventory physicalDriveInventory) {
        this.physicalDriveInventory = physicalDriveInventory;
    }

    public Boolean getLocate() {
        return locate;
    }

    public void setLocate(Boolean locate) {
        this.locate = locate;
    }
}
