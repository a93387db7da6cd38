/* Stands in for the host server's CreateVolumesSnapshotOverlayInnerMsg (service "snapshot.volume"):
 * snapshots of several volumes taken together, one job per volume. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateVolumesSnapshotOverlayInnerMsg extends NeedReplyMessage {
    private java.util.List<CreateVolumesSnapshotsJobStruct> volumeSnapshotJobs;

    public java.util.List<CreateVolumesSnapshotsJobStruct> getVolumeSnapshotJobs() { return volumeSnapshotJobs; }
    public void setVolumeSnapshotJobs(java.util.List<CreateVolumesSnapshotsJobStruct> volumeSnapshotJobs) { this.volumeSnapshotJobs = volumeSnapshotJobs; }
}
