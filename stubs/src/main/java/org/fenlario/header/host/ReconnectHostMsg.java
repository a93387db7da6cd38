/* Stands in for the host server's message that reconnects a host (its connect flows run again). */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ReconnectHostMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    @Override
    public String getHostUuid() { return uuid; }
}
