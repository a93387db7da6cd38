/*
 * Event with no fields of its own; one constructor leaves setup to APIEvent, the other passes
 * apiId up.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRecoverResourceSplitBrainEvent extends APIEvent {
    public APIRecoverResourceSplitBrainEvent() {
    }

    public APIRecoverResourceSplitBrainEvent(String apiId) {
        super(apiId);
    }
}
