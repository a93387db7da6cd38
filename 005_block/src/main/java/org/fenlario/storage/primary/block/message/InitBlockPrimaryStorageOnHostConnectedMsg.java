/*
 * Request carrying what one host brings to a block primary storage: the host uuid, its iSCSI
 * initiator name and a metadata string. The storage uuid rides along, and getPrimaryStorageUuid
 * hands it to the PrimaryStorageMessage interface. It extends NeedReplyMessage, so the sender
 * waits for a reply.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/** Brings one host into a block primary storage: agent ping, heartbeat LUN map, initiator name. */
public class InitBlockPrimaryStorageOnHostConnectedMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String initiatorName;
    private String metadata;
    /**
     * Starts as false, so a sender that never calls setNewAdded sends false. As a Boolean it can
     * still be set to null.
     */
    private Boolean newAdded = false;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getInitiatorName() { return initiatorName; }
    public void setInitiatorName(String initiatorName) { this.initiatorName = initiatorName; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
    public Boolean getNewAdded() { return newAdded; }
    public void setNewAdded(Boolean newAdded) { this.newAdded = newAdded; }
}
