/* Stands in for the host server's CommitVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CommitVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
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

    /** The install paths of the source snapshot's children, as the database has them. */
    private java.util.List<String> srcChildrenInstallPathInDb;

    public java.util.List<String> getSrcChildrenInstallPathInDb() { return srcChildrenInstallPathInDb; }
    public void setSrcChildrenInstallPathInDb(java.util.List<String> srcChildrenInstallPathInDb) { this.srcChildrenInstallPathInDb = srcChildrenInstallPathInDb; }
}
