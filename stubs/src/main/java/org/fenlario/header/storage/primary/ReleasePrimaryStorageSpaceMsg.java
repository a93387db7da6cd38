/* Stands in for the host server's request to give back reserved primary storage space. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class ReleasePrimaryStorageSpaceMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private long diskSize;
    private String allocatedInstallUrl;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public long getDiskSize() { return diskSize; }
    public void setDiskSize(long diskSize) { this.diskSize = diskSize; }
    public String getAllocatedInstallUrl() { return allocatedInstallUrl; }
    public void setAllocatedInstallUrl(String allocatedInstallUrl) { this.allocatedInstallUrl = allocatedInstallUrl; }
    private boolean noOverProvisioning;
    public boolean isNoOverProvisioning() { return noOverProvisioning; }
    public void setNoOverProvisioning(boolean noOverProvisioning) { this.noOverProvisioning = noOverProvisioning; }
}
