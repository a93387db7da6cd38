/*
 * Relays a backup result to an outer completion and then advances a sync task chain. Both success
 * and failure forward the result first and call `chain.next()` afterwards. The next queued task
 * therefore starts in either case, after the caller has been told.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$27$1 extends org.fenlario.header.core.ReturnValueCompletion<VolumeBackupInventory> {

    @Override
    public void success(VolumeBackupInventory inv) {
        // Forwarding before `next()` lets the outer completion act on the result before the chain
        // moves on.
        completion.success(inv);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Failure also advances the chain, so one failed backup does not stop later queued tasks.
        completion.fail(errorCode);
        chain.next();
    }

    final VolumeBackupManagerImpl$27 parent;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    VolumeBackupManagerImpl$27$1(VolumeBackupManagerImpl$27 parent, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.chain = chain;
    }
}
