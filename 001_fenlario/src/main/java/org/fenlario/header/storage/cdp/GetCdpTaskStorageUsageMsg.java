/*
 * Request carrying a single uuid, null until set, that expects a reply.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class GetCdpTaskStorageUsageMsg extends NeedReplyMessage {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
