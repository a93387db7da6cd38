/*
 * Message that expects a reply and names, by hostUuid, the host whose HBA devices are to be
 * refreshed.
 */
package org.fenlario.storage.device.hba;

import org.fenlario.header.message.NeedReplyMessage;

public class RefreshHbaDeviceMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
