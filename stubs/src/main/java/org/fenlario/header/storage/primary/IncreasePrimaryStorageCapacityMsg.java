/* Stands in for the host server's IncreasePrimaryStorageCapacityMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class IncreasePrimaryStorageCapacityMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private long diskSize;

    public long getDiskSize() { return diskSize; }
    public void setDiskSize(long diskSize) { this.diskSize = diskSize; }

    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
}
