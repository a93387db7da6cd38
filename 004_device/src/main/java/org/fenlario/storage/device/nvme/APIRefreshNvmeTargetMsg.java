/*
 * API request to refresh NVMe targets across one zone, named by zoneUuid, rather than a single
 * server.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIMessage;

public class APIRefreshNvmeTargetMsg extends APIMessage {
    private String zoneUuid;

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }
}
