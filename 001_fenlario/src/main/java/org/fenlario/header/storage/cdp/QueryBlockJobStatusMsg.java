/*
 * Request pairing a VM uuid with a host uuid, each null until set; nothing here derives one from
 * the other.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class QueryBlockJobStatusMsg extends NeedReplyMessage {

    private String vmUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
