/* Stands in for the host server's MergeVolumeSnapshotOnKvmMsg. */
package org.fenlario.kvm;

import org.fenlario.header.message.NeedReplyMessage;

public class MergeVolumeSnapshotOnKvmMsg extends NeedReplyMessage {
    private boolean fullRebase;

    public boolean isFullRebase() { return fullRebase; }
    public void setFullRebase(boolean fullRebase) { this.fullRebase = fullRebase; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getFrom() { return from; }
    public void setFrom(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from) { this.from = from; }

    private org.fenlario.header.volume.VolumeInventory to;

    public org.fenlario.header.volume.VolumeInventory getTo() { return to; }
    public void setTo(org.fenlario.header.volume.VolumeInventory to) { this.to = to; }
}
