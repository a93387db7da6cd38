/* Stands in for the host server's reply with the reserved space: the storage and the install url. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AllocatePrimaryStorageSpaceReply extends MessageReply {
    private PrimaryStorageInventory primaryStorageInventory;
    private String allocatedInstallUrl;

    public PrimaryStorageInventory getPrimaryStorageInventory() { return primaryStorageInventory; }
    public void setPrimaryStorageInventory(PrimaryStorageInventory primaryStorageInventory) { this.primaryStorageInventory = primaryStorageInventory; }
    public String getAllocatedInstallUrl() { return allocatedInstallUrl; }
    public void setAllocatedInstallUrl(String allocatedInstallUrl) { this.allocatedInstallUrl = allocatedInstallUrl; }
}
