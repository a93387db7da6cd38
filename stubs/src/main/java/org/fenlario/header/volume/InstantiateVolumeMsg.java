/* Stands in for the host server's volume-service message that instantiates a volume. */
package org.fenlario.header.volume;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class InstantiateVolumeMsg extends NeedReplyMessage {
    private String volumeUuid;
    private String hostUuid;
    private String primaryStorageUuid;
    private List<String> systemTags = new ArrayList<>();

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public List<String> getSystemTags() { return systemTags; }
    public void setSystemTags(List<String> systemTags) { this.systemTags = systemTags; }
    private String allocatedInstallUrl;

    public String getAllocatedInstallUrl() { return allocatedInstallUrl; }
    public void setAllocatedInstallUrl(String allocatedInstallUrl) { this.allocatedInstallUrl = allocatedInstallUrl; }
    private boolean primaryStorageAllocated;

    public boolean isPrimaryStorageAllocated() { return primaryStorageAllocated; }
    public void setPrimaryStorageAllocated(boolean primaryStorageAllocated) { this.primaryStorageAllocated = primaryStorageAllocated; }
}
