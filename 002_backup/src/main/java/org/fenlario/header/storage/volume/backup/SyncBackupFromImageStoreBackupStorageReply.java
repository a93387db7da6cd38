/*
 * Reply to the backup sync request: on success it carries the volume backup's inventory, otherwise
 * only the error it inherits from MessageReply.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class SyncBackupFromImageStoreBackupStorageReply extends MessageReply {
    private VolumeBackupInventory inventory;

    public VolumeBackupInventory getInventory() { return inventory; }
    public void setInventory(VolumeBackupInventory inventory) { this.inventory = inventory; }
}
