/*
 * API message naming a SCSI LUN by uuid and the host by hostUuid to detach it from.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APIDetachScsiLunFromHostMsg extends APIMessage {
    private String uuid;

    private String hostUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
