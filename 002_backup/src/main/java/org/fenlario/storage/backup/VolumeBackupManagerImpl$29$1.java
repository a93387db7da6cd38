/*
 * Completion that relays a backup result to the wrapped completion and then calls next() on the
 * sync task chain, on both success and failure.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$29$1 extends ReturnValueCompletion<VolumeBackupInventory> {
    final VolumeBackupManagerImpl$29 parent;
    private final SyncTaskChain val$chain;
    private final ReturnValueCompletion val$completion;

    VolumeBackupManagerImpl$29$1(VolumeBackupManagerImpl$29 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.parent = outer;
        this.val$completion = completion;
        this.val$chain = chain;
        super(backup, backups);
    }

    @Override
    public void success(VolumeBackupInventory inv) {
        this.val$completion.success(inv);
        // next() comes second, so the wrapped completion is told the outcome before the chain
        // moves on; if that call throws, next() is not reached.
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$completion.fail(errorCode);
        this.val$chain.next();
    }
}
