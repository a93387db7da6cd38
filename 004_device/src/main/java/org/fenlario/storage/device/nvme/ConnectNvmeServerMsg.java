/*
 * Request that expects a reply and pairs an NVMe server uuid with a host uuid; HostHookTest sends
 * it and gets back a ConnectNvmeServerReply listing the targets found.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.NeedReplyMessage;

public class ConnectNvmeServerMsg extends NeedReplyMessage {
    private String nvmeServerUuid;

    private String hostUuid;

    public String getNvmeServerUuid() {
        return nvmeServerUuid;
    }

    public void setNvmeServerUuid(String nvmeServerUuid) {
        this.nvmeServerUuid = nvmeServerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
