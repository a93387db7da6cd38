/* Stands in for the host server's reply with the picked backup storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;

public class SelectBackupStorageReply extends MessageReply {
    private BackupStorageInventory inventory;

    public BackupStorageInventory getInventory() { return inventory; }
    public void setInventory(BackupStorageInventory inventory) { this.inventory = inventory; }
}
