/*
 * A plain Completion given to an extension that checks an existing image cache. Both outcomes end
 * the caller's valued completion and then end the SyncTaskChain task.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;

/** An extension checked the encryption of an existing image cache: the caller gets the cache, or the error. */
class SharedBlockKvmBackend$ImageCache$1$2 extends Completion {
    final SharedBlockKvmBackend$ImageCache$1 this$2;
    private final ReturnValueCompletion completion;
    private final ImageCacheInventory inventory;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$ImageCache$1$2(SharedBlockKvmBackend$ImageCache$1 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ImageCacheInventory inventory, SyncTaskChain chain) {
        super(backup, backups);
        this.this$2 = outer;
        this.completion = completion;
        this.inventory = inventory;
        this.chain = chain;
    }

    @Override
    public void success() {
        // The inventory was captured at construction, so the caller receives the cache as it stood
        // before the check.
        this.completion.success(this.inventory);
        // chain.next() follows the answer on both paths, so the task ends whether the check passed
        // or failed.
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.completion.fail(errorCode);
        this.chain.next();
    }
}
