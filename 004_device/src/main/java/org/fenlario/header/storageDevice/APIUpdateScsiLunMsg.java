/*
 * API message naming a SCSI LUN by uuid, with a new name and state.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APIUpdateScsiLunMsg extends APIMessage {
    private String uuid;

    private String name;

    /**
     * A plain String, unlike the StorageDeviceState enum that ScsiLunVO stores.
     */
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
