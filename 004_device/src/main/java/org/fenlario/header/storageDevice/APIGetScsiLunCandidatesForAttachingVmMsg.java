/*
 * API message carrying only the UUID of the VM whose SCSI LUN candidates are asked for.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APIGetScsiLunCandidatesForAttachingVmMsg extends APIMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
