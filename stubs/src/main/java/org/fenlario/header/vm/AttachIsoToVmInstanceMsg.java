/* Stands in for the host server's request to attach an ISO image to a VM. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class AttachIsoToVmInstanceMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String isoUuid;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getIsoUuid() { return isoUuid; }
    public void setIsoUuid(String isoUuid) { this.isoUuid = isoUuid; }
}
