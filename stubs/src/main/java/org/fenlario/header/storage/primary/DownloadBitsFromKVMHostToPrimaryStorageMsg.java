/* Stands in for the host server's DownloadBitsFromKVMHostToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class DownloadBitsFromKVMHostToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String srcHostUuid;

    public String getSrcHostUuid() { return srcHostUuid; }
    public void setSrcHostUuid(String srcHostUuid) { this.srcHostUuid = srcHostUuid; }

    private String hostInstallPath;

    public String getHostInstallPath() { return hostInstallPath; }
    public void setHostInstallPath(String hostInstallPath) { this.hostInstallPath = hostInstallPath; }

    private String primaryStorageInstallPath;

    public String getPrimaryStorageInstallPath() { return primaryStorageInstallPath; }
    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }

    private String bandWidth;

    public String getBandWidth() { return bandWidth; }
    public void setBandWidth(String bandWidth) { this.bandWidth = bandWidth; }

    private String longJobUuid;

    public String getLongJobUuid() { return longJobUuid; }
    public void setLongJobUuid(String longJobUuid) { this.longJobUuid = longJobUuid; }

    private String destHostUuid;

    public String getDestHostUuid() { return destHostUuid; }
    public void setDestHostUuid(String destHostUuid) { this.destHostUuid = destHostUuid; }
}
