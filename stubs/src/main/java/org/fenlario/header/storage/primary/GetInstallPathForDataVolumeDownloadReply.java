/* Stands in for the host server's reply with a download install path. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetInstallPathForDataVolumeDownloadReply extends MessageReply {
    private String installPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
