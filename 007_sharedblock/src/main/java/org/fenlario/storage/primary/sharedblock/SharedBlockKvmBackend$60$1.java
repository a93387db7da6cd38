/*
 * Callback for building an image cache from a volume inside a SyncTaskChain task: success copies
 * the cache size into the prepared reply as its actual size and hands the reply to the caller,
 * while failure passes the error on; both then call chain.next().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$60$1 extends ReturnValueCompletion<ImageCacheInventory> {
    final SharedBlockKvmBackend$60 parent;
    private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$60$1(SharedBlockKvmBackend$60 parent, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageReply reply, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.parent = parent;
        this.reply = reply;
        this.completion = completion;
        this.chain = chain;
        super(backup, backups);
    }

    @Override
    public void success(ImageCacheInventory cache) {
        reply.setActualSize(cache.getSize());
        completion.success(reply);
        // next() runs after the caller is answered on both paths, so the chain moves on whatever
        // the outcome.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}
