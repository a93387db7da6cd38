/*
 * API message carrying a cluster UUID and a SCSI LUN UUID, with plain getters and setters.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIMessage;

public class APICheckScsiLunClusterStatusMsg extends APIMessage {
    private String clusterUuid;

    private String uuid;

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
