/*
 * Reply event for syncing a VM backup between backup storages. It holds a list of
 * VolumeBackupInventory entries rather than the single inventory of the per-backup sync event.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class APISyncVmBackupFromImageStoreBackupStorageEvent extends APIEvent {
    private List<VolumeBackupInventory> inventories;

    public APISyncVmBackupFromImageStoreBackupStorageEvent() {
    }

    public APISyncVmBackupFromImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public List<VolumeBackupInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeBackupInventory> inventories) { this.inventories = inventories; }
}
