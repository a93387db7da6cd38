/* Stands in for the host server's PullVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class PullVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getDstSnapshot() { return dstSnapshot; }
    public void setDstSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot) { this.dstSnapshot = dstSnapshot; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSrcSnapshot() { return srcSnapshot; }
    public void setSrcSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot) { this.srcSnapshot = srcSnapshot; }

    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }

    private String srcSnapshotParentPath;

    public String getSrcSnapshotParentPath() { return srcSnapshotParentPath; }
    public void setSrcSnapshotParentPath(String srcSnapshotParentPath) { this.srcSnapshotParentPath = srcSnapshotParentPath; }
}
