/*
 * Request carrying a task uuid and a VM uuid. Both are plain strings that stay null when unset. As
 * a NeedReplyMessage it expects a reply.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class EnableCdpTaskOnBackupStorageMsg extends NeedReplyMessage {

    private String taskUuid;

    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
