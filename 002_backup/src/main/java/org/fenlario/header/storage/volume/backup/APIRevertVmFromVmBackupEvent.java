/*
 * Reply event for reverting a VM from a VM backup; it adds no fields.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIEvent;

public class APIRevertVmFromVmBackupEvent extends APIEvent {
    public APIRevertVmFromVmBackupEvent() {
    }

    public APIRevertVmFromVmBackupEvent(String apiId) {
        super(apiId);
    }
}
