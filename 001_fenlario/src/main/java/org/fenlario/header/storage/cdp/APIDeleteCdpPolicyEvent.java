/*
 * APIEvent with no payload of its own; the String constructor passes apiId to APIEvent.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

public class APIDeleteCdpPolicyEvent extends APIEvent {
    public APIDeleteCdpPolicyEvent() {
    }

    public APIDeleteCdpPolicyEvent(String apiId) {
        super(apiId);
    }
}
