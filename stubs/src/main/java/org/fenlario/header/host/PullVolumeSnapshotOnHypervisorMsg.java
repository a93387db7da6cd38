/* Stands in for the host server's PullVolumeSnapshotOnHypervisorMsg: pull a snapshot's chain
 * (srcSnapshot, the base) into a running volume on the VM's host. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class PullVolumeSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSrcSnapshot() { return srcSnapshot; }
    public void setSrcSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot) { this.srcSnapshot = srcSnapshot; }

    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
