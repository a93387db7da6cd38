/* Stands in for the host server's message that downloads bits from a ZBox to a primary storage. */
package org.fenlario.zbox;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

public class DownloadBitsFromZBoxMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String anotherHostUuid;
    private String volumeUuid;
    private String srcInstallPath;
    private String dstInstallPath;
    private String zboxAddress;
    private boolean skipIfExisting;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getAnotherHostUuid() { return anotherHostUuid; }
    public void setAnotherHostUuid(String anotherHostUuid) { this.anotherHostUuid = anotherHostUuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getSrcInstallPath() { return srcInstallPath; }
    public void setSrcInstallPath(String srcInstallPath) { this.srcInstallPath = srcInstallPath; }
    public String getDstInstallPath() { return dstInstallPath; }
    public void setDstInstallPath(String dstInstallPath) { this.dstInstallPath = dstInstallPath; }
    public String getZboxAddress() { return zboxAddress; }
    public void setZboxAddress(String zboxAddress) { this.zboxAddress = zboxAddress; }
    public boolean isSkipIfExisting() { return skipIfExisting; }
    public void setSkipIfExisting(boolean skipIfExisting) { this.skipIfExisting = skipIfExisting; }
}
