/*
 * APIEvent with no payload; the String constructor hands apiId to APIEvent.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

public class APIProtectVmInstanceRecoveryPointEvent extends APIEvent {
    public APIProtectVmInstanceRecoveryPointEvent() {
    }

    public APIProtectVmInstanceRecoveryPointEvent(String apiId) {
        super(apiId);
    }
}
