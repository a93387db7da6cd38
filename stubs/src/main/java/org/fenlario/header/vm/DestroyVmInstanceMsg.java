/* Stands in for the host server's DestroyVmInstanceMsg. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class DestroyVmInstanceMsg extends NeedReplyMessage {

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy;

    public VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }
}
