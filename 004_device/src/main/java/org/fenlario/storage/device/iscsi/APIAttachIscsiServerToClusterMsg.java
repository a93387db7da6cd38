/*
 * API request to attach the iSCSI server given by uuid to the cluster given by clusterUuid. The
 * pair matches the two columns of IscsiServerClusterRefVO.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIMessage;

public class APIAttachIscsiServerToClusterMsg extends APIMessage {
    private String uuid;

    private String clusterUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}
