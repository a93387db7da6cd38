/* Stands in for the host server's message that expects a reply within a timeout. */
package org.fenlario.header.message;

import java.util.concurrent.TimeUnit;

public abstract class NeedReplyMessage extends Message {
    protected long timeout = -1;

    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }

    public void setTimeout(long value, TimeUnit unit) {
        this.timeout = unit.toMillis(value);
    }
}
