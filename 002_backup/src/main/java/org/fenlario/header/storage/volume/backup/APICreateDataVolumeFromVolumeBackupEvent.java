/*
 * Event answering a request to create a data volume from a volume backup, carrying the new
 * volume's inventory.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateDataVolumeFromVolumeBackupEvent extends APIEvent {
    private VolumeInventory inventory;

    public APICreateDataVolumeFromVolumeBackupEvent() {
    }

    /**
     * Binds the event to its API request's id.
     */
    public APICreateDataVolumeFromVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() { return inventory; }
    public void setInventory(VolumeInventory inventory) { this.inventory = inventory; }

}
