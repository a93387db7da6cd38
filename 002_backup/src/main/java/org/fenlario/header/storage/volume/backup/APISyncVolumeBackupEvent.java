/*
 * Reply event for a volume backup sync, holding a SyncBackupResult. The apiId constructor hands
 * the id to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.SyncBackupResult;
import org.fenlario.header.message.APIEvent;

public class APISyncVolumeBackupEvent extends APIEvent {
    private SyncBackupResult result;

    public APISyncVolumeBackupEvent() {
    }

    public APISyncVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public SyncBackupResult getResult() { return result; }
    public void setResult(SyncBackupResult result) { this.result = result; }

}
