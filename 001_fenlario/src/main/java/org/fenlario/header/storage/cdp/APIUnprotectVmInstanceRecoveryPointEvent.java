package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

/**
 * APIEvent with no payload of its own; the String constructor passes apiId to APIEvent.
 */
public class APIUnprotectVmInstanceRecoveryPointEvent extends APIEvent {
    public APIUnprotectVmInstanceRecoveryPointEvent() {
    }

    public APIUnprotectVmInstanceRecoveryPointEvent(String apiId) {
        super(apiId);
    }
}
