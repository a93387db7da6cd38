/*
 * API request to self-test the RAID physical drive with this uuid.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIMessage;

public class APISelfTestLocalRaidMsg extends APIMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
