/*
 * Reply event for deleting a VM backup; it adds no fields to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteVmBackupEvent extends APIEvent {
    public APIDeleteVmBackupEvent() {
    }

    public APIDeleteVmBackupEvent(String apiId) {
        super(apiId);
    }
}
