/*
 * Request with the same shape as the delete message: a uuid and a primitive force flag that is
 * false unless set.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class DisableCdpTaskMsg extends NeedReplyMessage {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private boolean force;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
