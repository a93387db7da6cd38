/* Stands in for the host server's event answering APIDetachDataVolumeFromVmMsg: the volume as detached. */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;

public class APIDetachDataVolumeFromVmEvent extends APIEvent {
    private VolumeInventory inventory;

    public APIDetachDataVolumeFromVmEvent() {
    }

    public APIDetachDataVolumeFromVmEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() { return inventory; }
    public void setInventory(VolumeInventory inventory) { this.inventory = inventory; }
}
