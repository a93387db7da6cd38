/*
 * A completion that receives whether an image cache LUN is ready and settles the outer completion.
 * Each public callback sets thread context and then passes through AsyncBackupAspect's around
 * advice, using AjcClosure3 or AjcClosure7. That advice reaches a static guard wrapped by
 * CompletionSingleCallAspect, using AjcClosure1 or AjcClosure5. Only after that guard does the
 * real body run in success_aroundBody0 or fail_aroundBody4. On true it marks the cache ready and
 * succeeds with the cache record. On false it gives the cache's size back to the primary storage
 * and deletes the record. On an error it sets the check-failed flag and fails.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;

class BlockPrimaryStorageBase$ImageCache$2$18 extends ReturnValueCompletion<Boolean> {
    final BlockPrimaryStorageBase$ImageCache$2 this$2;
    private final ImageCacheVO val$cache;
    /**
     * A one-element array whose index 0 becomes true once the image is found ready. Any code
     * holding the same array can read the result after the callback.
     */
    private final Boolean[] val$cacheReady;
    private final String val$lunName;
    private final ReturnValueCompletion val$completion;
    /**
     * A one-element array whose index 0 becomes true when the readiness check fails. It is set
     * before the outer completion is failed.
     */
    private final Boolean[] val$cacheCheckBitsFailed;

    BlockPrimaryStorageBase$ImageCache$2$18(BlockPrimaryStorageBase$ImageCache$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, String string, Boolean[] boolArray, ReturnValueCompletion returnValueCompletion, ImageCacheVO imageCacheVO, Boolean... cacheCheckBitsFailed) {
        this.this$2 = outer;
        this.val$lunName = string;
        this.val$cacheReady = boolArray;
        this.val$completion = returnValueCompletion;
        this.val$cache = imageCacheVO;
        this.val$cacheCheckBitsFailed = cacheCheckBitsFailed;
        super(asyncBackup, asyncBackupArray);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Boolean imageIsReady) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = imageIsReady;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure7(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$18 ajc$this, Boolean imageIsReady) {
        // The result is unboxed here, so a null Boolean throws NullPointerException instead of
        // choosing a branch.
        if (imageIsReady.booleanValue()) {
            BlockPrimaryStorageBase.logger.debug(String.format("found image[uuid: %s, name: %s] in the block primary storage[uuid:%s]", new Object[]{ajc$this.this$2.this$1.image.getInventory().getUuid(), ajc$this.val$lunName, ajc$this.this$2.this$1.this$0.self.getUuid()}));
            // The flag is set before completion.success, so code reached from that call already
            // sees it as true.
            ajc$this.val$cacheReady[0] = true;
            ajc$this.val$completion.success(ajc$this.val$cache);
        } else {
            // When the image is not ready, the cache's size is returned to the primary storage and
            // the cache row is removed. The outer completion is not called on this branch.
            IncreasePrimaryStorageCapacityMsg rmsg = new IncreasePrimaryStorageCapacityMsg();
            rmsg.setDiskSize(ajc$this.val$cache.getSize());
            rmsg.setPrimaryStorageUuid(ajc$this.val$cache.getPrimaryStorageUuid());
            // The message is addressed to the storage.primary service instance for the cache's
            // primary storage uuid before it is sent. Send relies on this target being set.
            ajc$this.this$2.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", ajc$this.val$cache.getPrimaryStorageUuid());
            ajc$this.this$2.this$1.this$0.bus.send(rmsg);
            ajc$this.this$2.this$1.this$0.dbf.remove(ajc$this.val$cache);
        }
    }

    // guards success_aroundBody0 so the completion is called only once
    static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$2$18 completion, Boolean imageIsReady) {
        // Index 0 holds the completion and index 1 the result, which is the slot AjcClosure1 reads
        // back from its state.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = imageIsReady;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$2$18 ajc$this, ErrorCode errorCode) {
        // The flag is written before fail is called, so code run from the outer failure already
        // sees it as true.
        ajc$this.val$cacheCheckBitsFailed[0] = true;
        ajc$this.val$completion.fail(errorCode);
    }

    // guards fail_aroundBody4 so the completion is called only once
    static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$2$18 completion, ErrorCode errorCode) {
        // This array layout matches what AjcClosure5 reads: the completion at 0 and the error code
        // at state index 1.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure5(args));
    }
}
