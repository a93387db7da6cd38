/* Stands in for the host server's TakeVolumesSnapshotOnKvmMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class TakeVolumesSnapshotOnKvmMsg extends NeedReplyMessage {
    private java.util.List<TakeSnapshotsOnKvmJobStruct> snapshotJobs = new java.util.ArrayList<>();

    public java.util.List<TakeSnapshotsOnKvmJobStruct> getSnapshotJobs() { return snapshotJobs; }
    public void setSnapshotJobs(java.util.List<TakeSnapshotsOnKvmJobStruct> snapshotJobs) { this.snapshotJobs = snapshotJobs; }
}
