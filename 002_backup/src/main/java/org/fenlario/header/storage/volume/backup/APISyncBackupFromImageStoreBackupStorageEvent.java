/*
 * Reply event for syncing a single backup, holding a VolumeBackupInventory once it is set. The
 * apiId constructor passes the id to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class APISyncBackupFromImageStoreBackupStorageEvent extends APIEvent {
    private VolumeBackupInventory inventory;

    public APISyncBackupFromImageStoreBackupStorageEvent() {
    }

    public APISyncBackupFromImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public VolumeBackupInventory getInventory() { return inventory; }
    public void setInventory(VolumeBackupInventory inventory) { this.inventory = inventory; }
}
