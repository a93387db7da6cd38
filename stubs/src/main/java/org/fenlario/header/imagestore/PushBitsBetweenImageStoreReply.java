/* Stands in for the host server's reply to PushBitsBetweenImageStoreMsg: the id of the sync task. */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class PushBitsBetweenImageStoreReply extends MessageReply {
    private String taskId;

    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
}
