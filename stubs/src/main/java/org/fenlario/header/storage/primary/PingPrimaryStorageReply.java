/* Stands in for the host server's reply to a primary storage ping. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class PingPrimaryStorageReply extends MessageReply {
    private boolean connected;

    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
}
