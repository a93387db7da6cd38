/* Stands in for the host server's DeleteVolumeBitsOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteVolumeBitsOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String bitsUuid;
    public String getBitsUuid() { return bitsUuid; }
    public void setBitsUuid(String bitsUuid) { this.bitsUuid = bitsUuid; }
    private String bitsType;
    public String getBitsType() { return bitsType; }
    public void setBitsType(String bitsType) { this.bitsType = bitsType; }
    private String installPath;
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    private String hostUuid;
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    private String hypervisorType;
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    private boolean folder;
    public boolean isFolder() { return folder; }
    public void setFolder(boolean folder) { this.folder = folder; }
}
