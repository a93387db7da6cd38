/*
 * Turns an image cache result into its install URL for a caller that waits for that value. Success
 * takes this path: success sets the thread context, the async-backup aspect runs Closure3, then
 * success_aroundBody2 and the single-call aspect run Closure1, and finally success_aroundBody0.
 * Failure takes the matching path: Closure7, fail_aroundBody6, Closure5 and fail_aroundBody4. The
 * error code is forwarded unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$42 extends ReturnValueCompletion<ImageCacheInventory> {
    final SharedBlockKvmBackend this$0;
    /**
     * The completion is held as a raw ReturnValueCompletion, so the install URL is passed without
     * a type check at this point.
     */
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$42(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion returnValueCompletion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = returnValueCompletion;
        // This is the constructor's last step, so the thread-context aspect receives the callback
        // after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven entry points: the bodies run through the thread-context, async-backup and single-call aspects
    @Override
    public void success(ImageCacheInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$42$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$42$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$42 callback, ImageCacheInventory returnValue) {
        // Only the install URL goes on; every other field of the cache inventory is dropped here.
        callback.val$completion.success(returnValue.getInstallUrl());
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$42 callback, ImageCacheInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new SharedBlockKvmBackend$42$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$42 callback, ErrorCode errorCode) {
        // The failure goes straight to the outer completion, and no install URL is produced.
        callback.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$42 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new SharedBlockKvmBackend$42$AjcClosure5(args));
    }
}
