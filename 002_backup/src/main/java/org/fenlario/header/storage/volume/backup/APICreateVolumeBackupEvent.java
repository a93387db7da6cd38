/*
 * Reply event for a single volume backup, holding one VolumeBackupInventory and an
 * actualExecuteTime.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateVolumeBackupEvent extends APIEvent {
    private VolumeBackupInventory inventory;
    /**
     * Primitive long, so it stays 0 unless setActualExecuteTime is called.
     */
    private long actualExecuteTime;

    public APICreateVolumeBackupEvent() {
    }

    /**
     * Passes apiId to APIEvent; the empty constructor sets nothing here.
     */
    public APICreateVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public VolumeBackupInventory getInventory() { return inventory; }
    public void setInventory(VolumeBackupInventory inventory) { this.inventory = inventory; }
    public long getActualExecuteTime() { return actualExecuteTime; }
    public void setActualExecuteTime(long actualExecuteTime) { this.actualExecuteTime = actualExecuteTime; }
}
