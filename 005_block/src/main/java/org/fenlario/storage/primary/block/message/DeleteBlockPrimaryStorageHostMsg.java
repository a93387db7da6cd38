/*
 * Request naming one host and one block primary storage by uuid, both plain fields the sender
 * fills. It extends NeedReplyMessage, so a reply is expected, and getPrimaryStorageUuid serves the
 * PrimaryStorageMessage interface.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/** Takes one host out of a block primary storage. */
public class DeleteBlockPrimaryStorageHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
