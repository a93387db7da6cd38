/*
 * APIEvent that returns a recoveryGroupId as a primitive long; if a handler never sets it, the
 * event carries 0. The String constructor passes apiId to APIEvent.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

public class APIMountVmInstanceRecoveryPointEvent extends APIEvent {
    public APIMountVmInstanceRecoveryPointEvent() {
    }

    public APIMountVmInstanceRecoveryPointEvent(String apiId) {
        super(apiId);
    }

    private long recoveryGroupId;

    public long getRecoveryGroupId() {
        return recoveryGroupId;
    }

    public void setRecoveryGroupId(long recoveryGroupId) {
        this.recoveryGroupId = recoveryGroupId;
    }
}
