/* Stands in for the host server's GetVolumeBackingChainFromPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class GetVolumeBackingChainFromPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private java.util.List<String> rootInstallPaths = new java.util.ArrayList<>();

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public java.util.List<String> getRootInstallPaths() { return rootInstallPaths; }
    public void setRootInstallPaths(java.util.List<String> rootInstallPaths) { this.rootInstallPaths = rootInstallPaths; }
}
