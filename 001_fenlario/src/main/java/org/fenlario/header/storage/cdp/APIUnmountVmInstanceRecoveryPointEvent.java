package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

/**
 * APIEvent with no payload; apiId from the String constructor is passed to APIEvent.
 */
public class APIUnmountVmInstanceRecoveryPointEvent extends APIEvent {
    public APIUnmountVmInstanceRecoveryPointEvent() {
    }

    public APIUnmountVmInstanceRecoveryPointEvent(String apiId) {
        super(apiId);
    }
}
