/* Stands in for the host server's message that changes a host's state. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeHostStateMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;
    private String stateEvent;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getStateEvent() { return stateEvent; }
    public void setStateEvent(String stateEvent) { this.stateEvent = stateEvent; }

    @Override
    public String getHostUuid() { return uuid; }
}
