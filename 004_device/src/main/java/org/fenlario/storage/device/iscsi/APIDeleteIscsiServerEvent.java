/*
 * API event answering a delete iSCSI server request; it carries nothing beyond what APIEvent
 * holds.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIEvent;

public class APIDeleteIscsiServerEvent extends APIEvent {
    public APIDeleteIscsiServerEvent() {
    }

    public APIDeleteIscsiServerEvent(String apiId) {
        super(apiId);
    }
}
