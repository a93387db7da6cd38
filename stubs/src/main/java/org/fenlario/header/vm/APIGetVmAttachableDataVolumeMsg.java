/* Stands in for the host server's API message that lists the data volumes a VM may attach. */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;

public class APIGetVmAttachableDataVolumeMsg extends APIMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    @Override
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}
