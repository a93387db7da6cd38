/*
 * Event answering a request to build a root volume template from a volume backup, carrying the
 * resulting image inventory.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateRootVolumeTemplateFromVolumeBackupEvent extends APIEvent {
    private ImageInventory inventory;

    public APICreateRootVolumeTemplateFromVolumeBackupEvent() {
    }

    /**
     * Links the event to its API request.
     */
    public APICreateRootVolumeTemplateFromVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public ImageInventory getInventory() { return inventory; }
    public void setInventory(ImageInventory inventory) { this.inventory = inventory; }

}
