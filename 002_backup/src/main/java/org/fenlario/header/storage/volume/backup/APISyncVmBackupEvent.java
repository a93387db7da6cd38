/*
 * Reply event for a VM backup sync, holding a SyncBackupResult instead of inventories. The apiId
 * constructor hands the id to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.SyncBackupResult;
import org.fenlario.header.message.APIEvent;

public class APISyncVmBackupEvent extends APIEvent {
    private SyncBackupResult result;

    public APISyncVmBackupEvent() {
    }

    public APISyncVmBackupEvent(String apiId) {
        super(apiId);
    }

    public SyncBackupResult getResult() { return result; }
    public void setResult(SyncBackupResult result) { this.result = result; }

}
