/* Stands in for the host server's RevertVolumeFromSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class RevertVolumeFromSnapshotOnPrimaryStorageReply extends MessageReply {
    private String newVolumeInstallPath;
    private long size;

    public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
    public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
