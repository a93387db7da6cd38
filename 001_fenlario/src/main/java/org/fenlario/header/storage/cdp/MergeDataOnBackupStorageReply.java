/*
 * Reply to MergeDataOnBackupStorageMsg that carries the backup storage inventory.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;

/**
 * Carries the merged backup storage; success or error comes from MessageReply.
 */
public class MergeDataOnBackupStorageReply extends MessageReply {

    /**
     * This reference is null unless the handler sets it, so readers must check it before use.
     */
    private BackupStorageInventory backupStorageInventory;

    public BackupStorageInventory getBackupStorageInventory() {
        return backupStorageInventory;
    }

    public void setBackupStorageInventory(BackupStorageInventory backupStorageInventory) {
        this.backupStorageInventory = backupStorageInventory;
    }
}
