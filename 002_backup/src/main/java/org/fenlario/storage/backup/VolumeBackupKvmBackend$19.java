package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

/** The take-backup task answers the message itself; nothing is left to do when it is done. */
class VolumeBackupKvmBackend$19 extends NoErrorCompletion {
    final VolumeBackupKvmBackend this$0;

    VolumeBackupKvmBackend$19(VolumeBackupKvmBackend backend, AsyncBackup[] backups) {
        super(backups);
        this.this$0 = backend;
    }

    @Override
    public void done() {
    }
}
