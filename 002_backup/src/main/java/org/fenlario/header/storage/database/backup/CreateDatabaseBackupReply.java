/*
 * Reply to CreateDatabaseBackupMsg; the inventory stays null until a handler sets it.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.MessageReply;

public class CreateDatabaseBackupReply extends MessageReply {
    private DatabaseBackupInventory inventory;

    public DatabaseBackupInventory getInventory() { return inventory; }
    public void setInventory(DatabaseBackupInventory inventory) { this.inventory = inventory; }
}
