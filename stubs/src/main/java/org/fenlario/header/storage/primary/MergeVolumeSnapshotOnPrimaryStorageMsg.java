/* Stands in for the host server's MergeVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class MergeVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from;
    private org.fenlario.header.volume.VolumeInventory to;
    private boolean fullRebase;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getFrom() { return from; }
    public void setFrom(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from) { this.from = from; }
    public org.fenlario.header.volume.VolumeInventory getTo() { return to; }
    public void setTo(org.fenlario.header.volume.VolumeInventory to) { this.to = to; }
    public boolean isFullRebase() { return fullRebase; }
    public void setFullRebase(boolean fullRebase) { this.fullRebase = fullRebase; }
}
