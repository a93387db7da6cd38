/* Stands in for the host server's CommitVolumeSnapshotOnHypervisorMsg: commit a running volume's
 * snapshot (srcSnapshot, the top) into a base of its chain (dstSnapshot) on the VM's host. */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class CommitVolumeSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSrcSnapshot() { return srcSnapshot; }
    public void setSrcSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory srcSnapshot) { this.srcSnapshot = srcSnapshot; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getDstSnapshot() { return dstSnapshot; }
    public void setDstSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory dstSnapshot) { this.dstSnapshot = dstSnapshot; }

    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    /** The install paths the source's children hold in the database. */
    private List<String> srcChildrenInstallPathInDb;

    public List<String> getSrcChildrenInstallPathInDb() { return srcChildrenInstallPathInDb; }
    public void setSrcChildrenInstallPathInDb(List<String> srcChildrenInstallPathInDb) { this.srcChildrenInstallPathInDb = srcChildrenInstallPathInDb; }
}
