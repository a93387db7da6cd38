/*
 * Request message naming a VM instance by uuid and a group id; groupId is a primitive long, so a
 * request that leaves it unset sends 0.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIDescribeVmInstanceRecoveryPointMsg extends APIMessage {

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
