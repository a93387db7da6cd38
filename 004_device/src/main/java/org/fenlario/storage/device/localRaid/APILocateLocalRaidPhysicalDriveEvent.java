/*
 * API event answering a drive locate request with a RaidPhysicalDriveInventory, including its
 * locateStatus string.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIEvent;

public class APILocateLocalRaidPhysicalDriveEvent extends APIEvent {
    private RaidPhysicalDriveInventory inventory;

    public APILocateLocalRaidPhysicalDriveEvent() {
    }

    /**
     * Hands the id of the API call being answered to APIEvent.
     */
    public APILocateLocalRaidPhysicalDriveEvent(String apiId) {
        super(apiId);
    }

    public RaidPhysicalDriveInventory getInventory() {
        return inventory;
    }

    public void setInventory(RaidPhysicalDriveInventory inventory) {
        this.inventory = inventory;
    }
}
