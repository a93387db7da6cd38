/*
 * API request naming, by uuid, the single iSCSI server to refresh.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIMessage;

public class APIRefreshIscsiServerMsg extends APIMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
