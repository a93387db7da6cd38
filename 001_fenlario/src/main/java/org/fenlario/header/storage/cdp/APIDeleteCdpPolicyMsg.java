/*
 * Request message that holds only the uuid of the CDP policy it targets.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIDeleteCdpPolicyMsg extends APIMessage {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
