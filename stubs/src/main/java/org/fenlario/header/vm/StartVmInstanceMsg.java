/* Stands in for the host server's StartVmInstanceMsg. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class StartVmInstanceMsg extends NeedReplyMessage {

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
