/*
 * Builds the workflow chain for one backup uuid and backup storage uuid. setup registers two
 * steps, an optional temp-image cleanup step, a success handler and an error handler, and both
 * handlers report to the caller's completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.mevoco.MevocoGlobalConfig;

class VolumeBackupManagerImpl$37 extends ShareFlow {
    final VolumeBackupManagerImpl backupManager;
    private final Completion completion;
    private final String backupUuid;
    private final String backupStorageUuid;
    private final SessionInventory session;
    String imageUuid;
    VolumeBackupManagerImpl$37(VolumeBackupManagerImpl manager, Completion completion, String backupUuid, String backupStorageUuid, SessionInventory session) {
        super();
        this.backupManager = manager;
        this.completion = completion;
        this.backupUuid = backupUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.session = session;
    }
    @Override
    public void setup() {
        flow(new VolumeBackupManagerImpl$37$1(this, backupUuid, backupStorageUuid, session));
        flow(new VolumeBackupManagerImpl$37$2(this, backupUuid));
        // The global config is read once, when setup runs; if it is false, the cleanup step is not
        // added at all.
        if (MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class)) {
            flow(new VolumeBackupManagerImpl$37$3(this));
        }
        // The same completion is passed as the handler's AsyncBackup and as the completion it
        // succeeds, with an empty backups array.
        done(new VolumeBackupManagerImpl$37$4(this, completion, new AsyncBackup[] {}, completion));
        error(new VolumeBackupManagerImpl$37$5(this, completion, new AsyncBackup[] {}, completion));
    }
}
