/*
 * Completion that advances the captured SyncTaskChain with next() when done; unlike the other
 * completions here, done calls it directly, with no advice around it.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VolumeBackupKvmBackend$15$1 extends NoErrorCompletion {
    final VolumeBackupKvmBackend$15 this$1;
    private final SyncTaskChain val$chain;

    @Override
    public void done() {
        this.val$chain.next();
    }

    VolumeBackupKvmBackend$15$1(VolumeBackupKvmBackend$15 outer, AsyncBackup[] asyncBackupArr, SyncTaskChain syncTaskChain) {
        this.this$1 = outer;
        this.val$chain = syncTaskChain;
        super(asyncBackupArr);
    }
}
