/*
 * Reply holding a RaidPhysicalDriveInventory for the located drive, null until the handler sets
 * it.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.MessageReply;

public class LocateLocalRaidPhysicalDriveReply extends MessageReply {
    private RaidPhysicalDriveInventory inventory;

    public RaidPhysicalDriveInventory getInventory() {
        return inventory;
    }

    public void setInventory(RaidPhysicalDriveInventory inventory) {
        this.inventory = inventory;
    }
}
