/*
 * Reply event for recovering a VM backup. It carries a list of VolumeBackupInventory entries
 * rather than the single inventory of the per-backup recover event.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class APIRecoverVmBackupFromImageStoreBackupStorageEvent extends APIEvent {
    private List<VolumeBackupInventory> inventories;

    public APIRecoverVmBackupFromImageStoreBackupStorageEvent() {
    }

    public APIRecoverVmBackupFromImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public List<VolumeBackupInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeBackupInventory> inventories) { this.inventories = inventories; }
}
