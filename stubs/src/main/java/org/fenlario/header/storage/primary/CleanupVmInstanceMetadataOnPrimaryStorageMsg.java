/* Stands in for the host server's CleanupVmInstanceMetadataOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CleanupVmInstanceMetadataOnPrimaryStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String primaryStorageUuid;
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    private String vmInstanceUuid;
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}
