/*
 * Bus reply with one recoveryGroupId; as a primitive long, it reads 0 when never set.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class MountRpReply extends MessageReply {

    private long recoveryGroupId;

    public long getRecoveryGroupId() {
        return recoveryGroupId;
    }

    public void setRecoveryGroupId(long recoveryGroupId) {
        this.recoveryGroupId = recoveryGroupId;
    }
}
