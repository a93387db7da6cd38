/*
 * Reply event for reverting a volume from a volume backup; it carries no extra fields.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIEvent;

public class APIRevertVolumeFromVolumeBackupEvent extends APIEvent {
    public APIRevertVolumeFromVolumeBackupEvent() {
    }

    public APIRevertVolumeFromVolumeBackupEvent(String apiId) {
        super(apiId);
    }
}
