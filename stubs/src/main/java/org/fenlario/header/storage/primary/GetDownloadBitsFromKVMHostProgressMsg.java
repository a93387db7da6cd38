/* Stands in for the host server's GetDownloadBitsFromKVMHostProgressMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class GetDownloadBitsFromKVMHostProgressMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    private java.util.List<String> volumePaths;

    public java.util.List<String> getVolumePaths() { return volumePaths; }
    public void setVolumePaths(java.util.List<String> volumePaths) { this.volumePaths = volumePaths; }

}
