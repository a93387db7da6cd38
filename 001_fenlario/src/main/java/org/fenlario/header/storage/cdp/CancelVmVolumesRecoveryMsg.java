/*
 * Request message carrying three strings: a cancellation API id, a host uuid and a VM uuid. As a
 * NeedReplyMessage it expects a reply. No setter checks its argument, so any field left unset
 * stays null.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelVmVolumesRecoveryMsg extends NeedReplyMessage {

    private String cancellationApiId;

    public String getCancellationApiId() {
        return cancellationApiId;
    }

    public void setCancellationApiId(String cancellationApiId) {
        this.cancellationApiId = cancellationApiId;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
