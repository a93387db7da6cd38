/* Stands in for the host server's TakeVolumesSnapshotOnKvmMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class TakeVolumesSnapshotOnKvmMsg extends NeedReplyMessage {
    private String snapshotJobs;

    public String getSnapshotJobs() { return snapshotJobs; }
    public void setSnapshotJobs(String snapshotJobs) { this.snapshotJobs = snapshotJobs; }
}
