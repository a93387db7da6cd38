/*
 * API event returning the physical drive inventories found by a local RAID refresh. inventories is
 * null unless set, which differs from an empty list of drives.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIEvent;
import java.util.List;

public class APIRefreshLocalRaidEvent extends APIEvent {
    private List<RaidPhysicalDriveInventory> inventories;

    public APIRefreshLocalRaidEvent() {
    }

    public APIRefreshLocalRaidEvent(String apiId) {
        super(apiId);
    }

    public List<RaidPhysicalDriveInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<RaidPhysicalDriveInventory> inventories) {
        this.inventories = inventories;
    }
}
