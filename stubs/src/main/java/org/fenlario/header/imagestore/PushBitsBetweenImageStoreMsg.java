/* Stands in for the host server's request to copy a file between two image-store backup storages
 * (the source pushes); the copy runs as a sync task whose status is asked with GetSyncTaskStatusMsg. */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class PushBitsBetweenImageStoreMsg extends NeedReplyMessage {
    private String srcImageStorageUuid;
    private String dstImageStorageUuid;
    private String installPath;

    public String getSrcImageStorageUuid() { return srcImageStorageUuid; }
    public void setSrcImageStorageUuid(String srcImageStorageUuid) { this.srcImageStorageUuid = srcImageStorageUuid; }
    public String getDstImageStorageUuid() { return dstImageStorageUuid; }
    public void setDstImageStorageUuid(String dstImageStorageUuid) { this.dstImageStorageUuid = dstImageStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
