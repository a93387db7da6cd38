/*
 * Bus reply with a status string and a used count; because used is a boxed Long, it can be null
 * when never set.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class GetCdpStatusReply extends MessageReply {

    private Long used;

    public Long getUsed() {
        return used;
    }

    public void setUsed(Long used) {
        this.used = used;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
