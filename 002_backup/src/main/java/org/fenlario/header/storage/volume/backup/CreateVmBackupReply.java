/*
 * Reply to a VM backup request, with a list of VolumeBackupInventory entries and an
 * actualExecuteTime. The long stays 0 when never set, and the list stays null.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.message.MessageReply;

public class CreateVmBackupReply extends MessageReply {
    private long actualExecuteTime;
    private List<VolumeBackupInventory> inventories;

    public long getActualExecuteTime() { return actualExecuteTime; }
    public void setActualExecuteTime(long actualExecuteTime) { this.actualExecuteTime = actualExecuteTime; }
    public List<VolumeBackupInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeBackupInventory> inventories) { this.inventories = inventories; }
}
