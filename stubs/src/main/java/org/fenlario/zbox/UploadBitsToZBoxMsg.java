/* Stands in for the host server's message that uploads bits from a primary storage to a ZBox. */
package org.fenlario.zbox;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

public class UploadBitsToZBoxMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String srcInstallPath;
    private String dstInstallPath;
    private boolean skipIfExisting;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getSrcInstallPath() { return srcInstallPath; }
    public void setSrcInstallPath(String srcInstallPath) { this.srcInstallPath = srcInstallPath; }
    public String getDstInstallPath() { return dstInstallPath; }
    public void setDstInstallPath(String dstInstallPath) { this.dstInstallPath = dstInstallPath; }
    public boolean isSkipIfExisting() { return skipIfExisting; }
    public void setSkipIfExisting(boolean skipIfExisting) { this.skipIfExisting = skipIfExisting; }
}
