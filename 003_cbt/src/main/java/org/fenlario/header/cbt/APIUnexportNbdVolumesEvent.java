/*
 * Event answering an NBD unexport request; it carries only the outcome inherited from APIEvent.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.APIEvent;

public class APIUnexportNbdVolumesEvent extends APIEvent {
    public APIUnexportNbdVolumesEvent() {
    }

    public APIUnexportNbdVolumesEvent(String apiId) {
        super(apiId);
    }
}
