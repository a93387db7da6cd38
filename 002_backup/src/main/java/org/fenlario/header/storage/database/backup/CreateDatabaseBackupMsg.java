/*
 * Internal request, expecting a reply, to create a database backup on a single backup storage;
 * CreateDatabaseBackupReply returns the inventory.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateDatabaseBackupMsg extends NeedReplyMessage {
    private String name;
    private String description;
    /**
     * One storage per message, whereas the API message carries a list.
     */
    private String backupStorageUuid;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
