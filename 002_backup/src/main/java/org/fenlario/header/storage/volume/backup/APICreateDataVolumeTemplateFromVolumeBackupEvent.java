/*
 * Event answering a request to create a data volume template from a volume backup; it carries the
 * resulting image's inventory.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateDataVolumeTemplateFromVolumeBackupEvent extends APIEvent {
    private ImageInventory inventory;

    public APICreateDataVolumeTemplateFromVolumeBackupEvent() {
    }

    /**
     * Links the event to its API request.
     */
    public APICreateDataVolumeTemplateFromVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public ImageInventory getInventory() { return inventory; }
    public void setInventory(ImageInventory inventory) { this.inventory = inventory; }

}
