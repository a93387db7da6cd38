/* Stands in for the host server's BackupStorageAskInstallPathReply. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class BackupStorageAskInstallPathReply extends MessageReply {
    private String installPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
