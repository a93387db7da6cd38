/*
 * Reply event for deleting a volume backup; it adds no fields to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteVolumeBackupEvent extends APIEvent {
    public APIDeleteVolumeBackupEvent() {
    }

    public APIDeleteVolumeBackupEvent(String apiId) {
        super(apiId);
    }
}
