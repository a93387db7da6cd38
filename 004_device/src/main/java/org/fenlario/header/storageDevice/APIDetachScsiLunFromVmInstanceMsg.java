/*
 * API message naming a SCSI LUN by uuid and the VM by vmInstanceUuid to detach it from.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APIDetachScsiLunFromVmInstanceMsg extends APIMessage {
    private String uuid;

    private String vmInstanceUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
