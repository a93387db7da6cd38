/* Stands in for the host server's CommitVolumeSnapshotOnHypervisorMsg. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class CommitVolumeSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getDstSnapshot() { return dstSnapshot; }
    public void setDstSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot) { this.dstSnapshot = dstSnapshot; }

    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    private String srcChildrenInstallPathInDb;

    public String getSrcChildrenInstallPathInDb() { return srcChildrenInstallPathInDb; }
    public void setSrcChildrenInstallPathInDb(String srcChildrenInstallPathInDb) { this.srcChildrenInstallPathInDb = srcChildrenInstallPathInDb; }
}
