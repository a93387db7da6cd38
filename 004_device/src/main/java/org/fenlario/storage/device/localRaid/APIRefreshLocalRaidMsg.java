/*
 * API request to refresh the local RAID drive records of one host, given by hostUuid.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIMessage;

public class APIRefreshLocalRaidMsg extends APIMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
