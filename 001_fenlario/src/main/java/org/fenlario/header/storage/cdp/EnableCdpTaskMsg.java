/*
 * Request that enables the CDP task identified by uuid and expects a reply.
 */
package org.fenlario.header.storage.cdp;

import java.util.concurrent.TimeUnit;

import org.fenlario.header.message.ConfigurableTimeoutMessage;
import org.fenlario.header.message.DefaultTimeout;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * The default wait is 36 hours. Because the class implements ConfigurableTimeoutMessage, a sender
 * can set a different timeout.
 */
@DefaultTimeout(timeunit = TimeUnit.HOURS, value = 36)
public class EnableCdpTaskMsg extends NeedReplyMessage implements ConfigurableTimeoutMessage {
    private String uuid;
    /**
     * This primitive flag is false unless setIgnoreDisabled(true) is called.
     */
    private boolean ignoreDisabled;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isIgnoreDisabled() {
        return ignoreDisabled;
    }

    public void setIgnoreDisabled(boolean ignoreDisabled) {
        this.ignoreDisabled = ignoreDisabled;
    }
}
