/* Stands in for the host server's request to reserve space on a primary storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocatePrimaryStorageSpaceMsg extends NeedReplyMessage {
    private String requiredHostUuid;
    private String requiredPrimaryStorageUuid;
    private long size;
    private String purpose;

    public String getRequiredHostUuid() { return requiredHostUuid; }
    public void setRequiredHostUuid(String requiredHostUuid) { this.requiredHostUuid = requiredHostUuid; }
    public String getRequiredPrimaryStorageUuid() { return requiredPrimaryStorageUuid; }
    public void setRequiredPrimaryStorageUuid(String requiredPrimaryStorageUuid) { this.requiredPrimaryStorageUuid = requiredPrimaryStorageUuid; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public void setTotalSize(long size) { this.size = size; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
}
