/*
 * Reply carrying the self-test outcome as one string, null until the handler sets it.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.MessageReply;

public class SelfTestLocalRaidReply extends MessageReply {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
