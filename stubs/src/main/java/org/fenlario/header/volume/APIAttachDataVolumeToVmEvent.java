/* Stands in for the host server's event answering APIAttachDataVolumeToVmMsg: the volume as attached. */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;

public class APIAttachDataVolumeToVmEvent extends APIEvent {
    private VolumeInventory inventory;

    public APIAttachDataVolumeToVmEvent() {
    }

    public APIAttachDataVolumeToVmEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() { return inventory; }
    public void setInventory(VolumeInventory inventory) { this.inventory = inventory; }
}
