/*
 * Internal request, expecting a reply, to self-test one physical drive on a host. It carries the
 * full drive inventory, not just a uuid, together with the host's uuid.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.NeedReplyMessage;

public class SelfTestLocalRaidMsg extends NeedReplyMessage {
    private String hostUuid;

    private RaidPhysicalDriveInventory physicalDriveInventory;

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
}
