/*
 * Request that expects a reply and names only the host whose NVMe state is refreshed.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.NeedReplyMessage;

public class RefreshNvmeMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
