/* Stands in for the host server's TakeSnapshotOnHypervisorMsg. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class TakeSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }

    private boolean fullSnapshot;

    public boolean isFullSnapshot() { return fullSnapshot; }
    public void setFullSnapshot(boolean fullSnapshot) { this.fullSnapshot = fullSnapshot; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    private String vmUuid;

    public String getVmUuid() { return vmUuid; }
    public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }

    private String snapshotName;

    public String getSnapshotName() { return snapshotName; }
    public void setSnapshotName(String snapshotName) { this.snapshotName = snapshotName; }

    private String installPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
