/* Stands in for the host server's reply to a root volume re-init. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class ReInitRootVolumeFromTemplateOnPrimaryStorageReply extends MessageReply {
    private String newVolumeInstallPath;

    public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
    public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
}
