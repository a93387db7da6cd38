/* Stands in for the host server's UpdatePrimaryStorageHostStatusMsg: a host's link to a primary storage changed. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdatePrimaryStorageHostStatusMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private PrimaryStorageHostStatus status;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public PrimaryStorageHostStatus getStatus() { return status; }
    public void setStatus(PrimaryStorageHostStatus status) { this.status = status; }
}
