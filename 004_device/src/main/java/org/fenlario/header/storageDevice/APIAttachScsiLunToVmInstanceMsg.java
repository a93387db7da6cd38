/*
 * API message naming a SCSI LUN by uuid and a VM by vmInstanceUuid to attach it to.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APIAttachScsiLunToVmInstanceMsg extends APIMessage {
    private String uuid;

    private String vmInstanceUuid;

    /**
     * A primitive boolean, so it is false unless the caller sets it.
     */
    private boolean disableMultiPath;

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

    public boolean isDisableMultiPath() {
        return disableMultiPath;
    }

    public void setDisableMultiPath(boolean disableMultiPath) {
        this.disableMultiPath = disableMultiPath;
    }
}
