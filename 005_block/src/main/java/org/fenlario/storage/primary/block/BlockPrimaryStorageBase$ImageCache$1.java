/*
 * Completion that receives whether an image is ready in block primary storage and reports through
 * an outer completion. A true result sets cacheReady and hands back the cached ImageCacheVO. A
 * false result deletes that record through dbf. A failure sets cacheCheckBitsFailed and forwards
 * the error. success passes through AjcClosure3, then AjcClosure1; fail passes through
 * AjcClosure7, then AjcClosure5. Both then reach the static bodies below.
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

class BlockPrimaryStorageBase$ImageCache$1 extends ReturnValueCompletion<Boolean> {
    /**
     * Outer ImageCache. It supplies the image, and also the primaryStorage whose self entry and
     * dbf the bodies use.
     */
    final BlockPrimaryStorageBase.ImageCache imageCache;
    /**
     * One-element holder. Index 0 becomes true when the image is ready, and any code holding the
     * same array sees the change.
     */
    private final Boolean[] cacheReady;
    private final ReturnValueCompletion completion;
    private final ImageCacheVO cache;
    private final String lunName;
    /**
     * Varargs array used as a holder. It needs at least one element, because fail writes index 0.
     */
    private final Boolean[] cacheCheckBitsFailed;
    
    BlockPrimaryStorageBase$ImageCache$1(final BlockPrimaryStorageBase.ImageCache imageCache,final AsyncBackup backup,final AsyncBackup[] backups,final String lunName,final Boolean[] cacheReady,final ReturnValueCompletion completion,final ImageCacheVO cache,final Boolean... cacheCheckBitsFailed) {
        super(backup,backups);
        this.imageCache = imageCache;
        this.lunName = lunName;
        this.cacheReady = cacheReady;
        this.completion = completion;
        this.cache = cache;
        this.cacheCheckBitsFailed = cacheCheckBitsFailed;
        // Runs after every field is assigned, so the after-advice receives a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this) ;
    }

    // woven chain: thread context, then async backup, then single-call guard, then the body
    @Override
    public void success(Boolean imageIsReady) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this and slot 1 is the result. AjcClosure3 reads slot 1 for the value.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = imageIsReady;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$ImageCache$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$ImageCache$1$AjcClosure7(state));
    }

    /**
     * Unboxes imageIsReady, so a null Boolean throws NullPointerException here. Example: true logs
     * the image, sets cacheReady[0] and reports cache as success. False only removes the
     * ImageCacheVO row through dbf, and leaves cacheReady and completion untouched.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$1 callback, Boolean imageIsReady) {
        if (imageIsReady) {
            BlockPrimaryStorageBase.logger.debug(String.format("found image[uuid: %s, name: %s] in the block primary storage[uuid:%s]", callback.imageCache.image.getInventory().getUuid(), callback.lunName, callback.imageCache.primaryStorage.self.getUuid()));

            callback.cacheReady[0] = true;
            callback.completion.success(callback.cache);
            // This return keeps the removal below from running for a ready image.
            return;
        }

        callback.imageCache.primaryStorage.dbf.remove(callback.cache);
    }

    /**
     * Middle layer of success. It builds a fresh state array for AjcClosure1 and hands it to
     * CompletionSingleCallAspect's around-advice.
     */
    static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$1 callback, Boolean imageIsReady) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = callback;
        state[1] = imageIsReady;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new BlockPrimaryStorageBase$ImageCache$1$AjcClosure1(state));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$1 callback, ErrorCode errorCode) {
        // The flag is set before forwarding, so it already reads true while completion.fail runs.
        callback.cacheCheckBitsFailed[0] = true;
        callback.completion.fail(errorCode);
    }

    /**
     * Failure counterpart of success_aroundBody2. It passes fail_aroundBody4 through
     * CompletionSingleCallAspect via AjcClosure5.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = callback;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new BlockPrimaryStorageBase$ImageCache$1$AjcClosure5(state));
    }
}
