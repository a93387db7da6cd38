/*
 * Handles the reply to the check-bits call made for an image cache record that already exists. If
 * the bits are still present, the found record goes to the parent task's encryption check as an
 * inventory. If they are gone, the record's size is given back to its primary storage, the record
 * is deleted and the parent task downloads the image again. A failed call is reported to the
 * caller's completion and the sync chain is advanced. Both success and fail first set the thread
 * context and then run inside aspect around advice, with the actual logic in the static aroundBody
 * methods.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;

class SharedBlockKvmBackend$ImageCache$1$3 extends ReturnValueCompletion<SharedBlockKvmCommands.CheckBitsRsp> {
    /**
     * Outer chain task. Its checkEncryptImageCache and doDownload finish the work, and its
     * imageCache supplies the storage and image UUIDs.
     */
    final SharedBlockKvmBackend$ImageCache$1 parent;
    private final ImageCacheVO cache;
    private final SyncTaskChain chain;
    /**
     * Kept so its hostUuid can be passed on to the encryption check.
     */
    private final SharedBlockKvmCommands.CheckBitsCmd cmd;
    private final ReturnValueCompletion completion;

    /**
     * The chain task passes the caller's completion as backup and the chain itself in backups.
     * After construction, HasThreadContextAspect's after advice runs on this object.
     */
    SharedBlockKvmBackend$ImageCache$1$3(SharedBlockKvmBackend$ImageCache$1 parent, AsyncBackup backup,
            AsyncBackup[] backups, ImageCacheVO imageCacheVO, SyncTaskChain syncTaskChain,
            SharedBlockKvmCommands.CheckBitsCmd checkBitsCmd, ReturnValueCompletion returnValueCompletion) {
        super(backup, backups);
        this.parent = parent;
        this.cache = imageCacheVO;
        this.chain = syncTaskChain;
        this.cmd = checkBitsCmd;
        this.completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.CheckBitsRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$ImageCache$1$3$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$ImageCache$1$3$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$ImageCache$1$3 task,
            SharedBlockKvmCommands.CheckBitsRsp rsp) {
        // The bits are present, so the record is reused. The chain is left for
        // checkEncryptImageCache to advance.
        if (rsp.existing) {
            task.parent.checkEncryptImageCache(ImageCacheInventory.valueOf(task.cache), task.chain, task.cmd.hostUuid);
            return;
        }
        // the cached bits are gone: give the capacity back, drop the record and download again
        SimpleQuery q = task.parent.imageCache.this$0.dbf.createQuery(ImageCacheVO.class);
        // The row is read again by the same two keys that run_aroundBody0 uses, and this fresh row
        // supplies the size and storage UUID below.
        q.add(ImageCacheVO_.primaryStorageUuid, SimpleQuery.Op.EQ,
                new Object[]{task.parent.imageCache.this$0.self.getUuid()});
        q.add(ImageCacheVO_.imageUuid, SimpleQuery.Op.EQ, new Object[]{task.parent.imageCache.image.getUuid()});
        ImageCacheVO vo = (ImageCacheVO) q.find();
        IncreasePrimaryStorageCapacityMsg imsg = new IncreasePrimaryStorageCapacityMsg();
        // The capacity given back equals the record's size: a 2 GiB cache sends a 2 GiB increase.
        imsg.setDiskSize(vo.getSize());
        imsg.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
        // Routes the message to the primary storage service for that storage UUID. No reply is
        // handled here, so removal and download go ahead straight away.
        task.parent.imageCache.this$0.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary",
                vo.getPrimaryStorageUuid());
        task.parent.imageCache.this$0.bus.send(imsg);
        task.parent.imageCache.this$0.dbf.remove(vo);
        // The chain is handed to doDownload instead of being advanced here.
        task.parent.doDownload(task.chain);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$ImageCache$1$3 task,
            SharedBlockKvmCommands.CheckBitsRsp rsp) {
        // Middle layer that runs the success body inside CompletionSingleCallAspect around advice,
        // passing the task and the reply in a two-slot array.
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = rsp;
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(task,
                new SharedBlockKvmBackend$ImageCache$1$3$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$ImageCache$1$3 task, ErrorCode errorCode) {
        // Reports first and then advances. Without next(), later tasks queued on the same chain
        // would not start.
        task.completion.fail(errorCode);
        task.chain.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$ImageCache$1$3 task, ErrorCode errorCode) {
        // Middle layer for failure that wraps fail_aroundBody4's path in
        // CompletionSingleCallAspect around advice, in the same shape as the success side.
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = errorCode;
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(task,
                new SharedBlockKvmBackend$ImageCache$1$3$AjcClosure5(args));
    }
}
