/* Stands in for the host server's reply to an image cache creation. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CreateImageCacheFromVolumeOnPrimaryStorageReply extends MessageReply {
    private String installUrl;
    private long actualSize;

    public String getInstallUrl() { return installUrl; }
    public void setInstallUrl(String installUrl) { this.installUrl = installUrl; }
    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }
}
