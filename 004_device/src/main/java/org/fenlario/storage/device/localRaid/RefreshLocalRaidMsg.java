/*
 * Internal request, expecting a reply, to refresh the local RAID drive records of the host given
 * by hostUuid.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.NeedReplyMessage;

public class RefreshLocalRaidMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
