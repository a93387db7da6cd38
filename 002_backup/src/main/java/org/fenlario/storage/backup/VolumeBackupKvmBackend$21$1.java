/*
 * Completion that runs the outer completion first and then advances the chain, in the same order
 * the backup-storage task uses. It has no thread-context or around advice.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VolumeBackupKvmBackend$21$1 extends NoErrorCompletion {
    final VolumeBackupKvmBackend$21 callback;
    private final NoErrorCompletion completion;
    private final SyncTaskChain chain;
    
    VolumeBackupKvmBackend$21$1(final VolumeBackupKvmBackend$21 callback, final AsyncBackup[] backups, final NoErrorCompletion completion, final SyncTaskChain chain) {
        super(backups);
        this.callback = callback;
        this.completion = completion;
        this.chain = chain;
    }
    
    @Override
    public void done() {
        this.completion.done();
        this.chain.next();
    }
}
