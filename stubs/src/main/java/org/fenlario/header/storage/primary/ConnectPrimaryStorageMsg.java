/* Stands in for the host server's message that connects a primary storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class ConnectPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private boolean newAdded;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public boolean isNewAdded() { return newAdded; }
    public void setNewAdded(boolean newAdded) { this.newAdded = newAdded; }
}
