/* Stands in for the host server's BatchSyncVolumeSizeOnPrimaryStorageMsg. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class BatchSyncVolumeSizeOnPrimaryStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private java.util.Map<String, String> volumeUuidInstallPaths;
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public java.util.Map<String, String> getVolumeUuidInstallPaths() { return volumeUuidInstallPaths; }
    public void setVolumeUuidInstallPaths(java.util.Map<String, String> volumeUuidInstallPaths) { this.volumeUuidInstallPaths = volumeUuidInstallPaths; }
}
