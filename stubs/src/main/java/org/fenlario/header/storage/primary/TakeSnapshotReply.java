/* Stands in for the host server's TakeSnapshotReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class TakeSnapshotReply extends MessageReply {
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory inventory;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getInventory() { return inventory; }
    public void setInventory(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory inventory) { this.inventory = inventory; }
    private String newVolumeInstallPath;

    public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
    public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
}
