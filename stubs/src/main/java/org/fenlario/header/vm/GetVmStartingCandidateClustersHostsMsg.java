/* Stands in for the host server's message asking where a VM may start. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class GetVmStartingCandidateClustersHostsMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
