/* Stands in for the host server's answer about an image-store sync task: its status. */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class GetSyncTaskStatusReply extends MessageReply {
    public enum SyncTaskStatus {
        TsWaiting,
        TsRunning,
        TsSuccess,
        TsFailed,
    }

    private SyncTaskStatus status;

    public SyncTaskStatus getStatus() { return status; }
    public void setStatus(SyncTaskStatus status) { this.status = status; }
}
