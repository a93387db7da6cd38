/* Stands in for the host server's question to an image-store backup storage about a sync task. */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class GetSyncTaskStatusMsg extends NeedReplyMessage {
    private String bsUuid;
    private String taskId;

    public String getBsUuid() { return bsUuid; }
    public void setBsUuid(String bsUuid) { this.bsUuid = bsUuid; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
}
