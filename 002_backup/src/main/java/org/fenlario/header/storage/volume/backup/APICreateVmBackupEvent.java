/*
 * Reply event for a VM backup request, holding a list of VolumeBackupInventory entries and an
 * actualExecuteTime.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateVmBackupEvent extends APIEvent {
    private List<VolumeBackupInventory> inventories;
    /**
     * Primitive long, so it reads 0, not null, when setActualExecuteTime is never called.
     */
    private long actualExecuteTime;

    public APICreateVmBackupEvent() {
    }

    /**
     * Passes apiId up to APIEvent; the no-argument constructor above sets nothing in this class.
     */
    public APICreateVmBackupEvent(String apiId) {
        super(apiId);
    }

    public List<VolumeBackupInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeBackupInventory> inventories) { this.inventories = inventories; }
    public long getActualExecuteTime() { return actualExecuteTime; }
    public void setActualExecuteTime(long actualExecuteTime) { this.actualExecuteTime = actualExecuteTime; }
}
