/*
 * API request to turn locating of one drive, picked by uuid, on or off.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIMessage;

public class APILocateLocalRaidPhysicalDriveMsg extends APIMessage {
    private String uuid;

    /**
     * Boxed, so it may be null as well as true or false.
     */
    private Boolean locate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getLocate() {
        return locate;
    }

    public void setLocate(Boolean locate) {
        this.locate = locate;
    }
}
