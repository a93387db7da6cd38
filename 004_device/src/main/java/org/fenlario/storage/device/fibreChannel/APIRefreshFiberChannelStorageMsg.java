/*
 * Parameters of an API request to refresh fibre channel storage, consisting of a single zone UUID.
 */
package org.fenlario.storage.device.fibreChannel;

import org.fenlario.header.message.APIMessage;

public class APIRefreshFiberChannelStorageMsg extends APIMessage {
    private String zoneUuid;

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }
}
