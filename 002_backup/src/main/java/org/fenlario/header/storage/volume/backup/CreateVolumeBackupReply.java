/*
 * Reply to a single-volume backup request, with one VolumeBackupInventory and an
 * actualExecuteTime. The long stays 0 when never set.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.message.MessageReply;

public class CreateVolumeBackupReply extends MessageReply {
    private long actualExecuteTime;
    private VolumeBackupInventory inventory;

    public long getActualExecuteTime() { return actualExecuteTime; }
    public void setActualExecuteTime(long actualExecuteTime) { this.actualExecuteTime = actualExecuteTime; }
    public VolumeBackupInventory getInventory() { return inventory; }
    public void setInventory(VolumeBackupInventory inventory) { this.inventory = inventory; }
}
