/* Stands in for the host server's reply to PullBitsBetweenImageStoreMsg: the id of the sync task. */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class PullBitsBetweenImageStoreReply extends MessageReply {
    private String taskId;

    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
}
