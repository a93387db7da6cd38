/* Stands in for the host server's message that pings a host's agent (the host service sends it
 * now and then to each connected host); after a good KVM ping the no-failure ping hooks run. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class PingHostMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    @Override
    public String getHostUuid() { return uuid; }
}
