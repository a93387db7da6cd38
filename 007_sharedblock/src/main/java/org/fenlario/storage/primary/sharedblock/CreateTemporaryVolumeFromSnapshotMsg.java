package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class CreateTemporaryVolumeFromSnapshotMsg extends NeedReplyMessage {
    private String hypervisorType;

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }
}
