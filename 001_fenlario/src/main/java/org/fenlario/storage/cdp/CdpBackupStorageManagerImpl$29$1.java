/*
 * Callback that forwards a CdpTaskInventory or an ErrorCode to the caller's ReturnValueCompletion
 * and then calls next() on the SyncTaskChain it holds. Neither path has aspect layers around it.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$29$1 extends ReturnValueCompletion<CdpTaskInventory> {

    final CdpBackupStorageManagerImpl$29 outer;

    private final ReturnValueCompletion completion;

    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$29$1(CdpBackupStorageManagerImpl$29 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
        super(asyncBackup, asyncBackups);
    }

    @Override
    public void success(final CdpTaskInventory task) {
        completion.success(task);
        // next() comes after the report, so the caller has the result before the chain moves on.
        // If completion.success throws, next() is not reached.
        chain.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        completion.fail(errorCode);
        // Same order on failure: the caller sees the error first, and only then does the chain
        // advance.
        chain.next();
    }
}
