/* Stands in for the host server's ScanVmInstanceMetadataFromPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class ScanVmInstanceMetadataFromPrimaryStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String primaryStorageUuid;
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
}
