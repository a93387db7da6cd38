/* Stands in for the host server's answer with the allocated image name and install path. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class AllocateImageInstallPathReply extends MessageReply {
    private String name;
    private String installPath;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
