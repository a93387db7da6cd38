/*
 * Callback for building an image cache from a volume snapshot inside a SyncTaskChain task: success
 * puts the returned ImageCacheInventory into the prepared reply and answers the caller, while
 * failure forwards the ErrorCode; each path then calls chain.next().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$61$1 extends ReturnValueCompletion<ImageCacheInventory> {
    final SharedBlockKvmBackend$61 parent;
    private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$61$1(SharedBlockKvmBackend$61 parent, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.parent = parent;
        this.reply = reply;
        this.completion = completion;
        this.chain = chain;
        super(backup, backups);
    }

    @Override
    public void success(ImageCacheInventory inv) {
        reply.setInventory(inv);
        completion.success(reply);
        // next() follows the caller's answer on both paths, so the chain moves on whether or not
        // the cache was built.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}
