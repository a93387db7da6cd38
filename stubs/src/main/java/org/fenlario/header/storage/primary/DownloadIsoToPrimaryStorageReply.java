/* Stands in for the host server's reply to an ISO download. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadIsoToPrimaryStorageReply extends MessageReply {
    private String installPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
