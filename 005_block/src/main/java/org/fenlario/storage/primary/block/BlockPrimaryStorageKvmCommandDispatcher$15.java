/*
 * Adapts an upload-to-image-store response callback onto a caller's ReturnValueCompletion, passing
 * each outcome through layered AspectJ advice. success and fail first apply a thread-context
 * before advice. They then give AsyncBackupAspect around advice a closure over {this, value}. That
 * closure calls a static middle body, which wraps a second closure in CompletionSingleCallAspect
 * around advice. The innermost body logs, then forwards to the wrapped completion, and it runs
 * only if each around advice proceeds through its closure.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$15 extends ReturnValueCompletion<ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse> {

    /**
     * Declared with a raw type, so the typed response is passed on with no generic check.
     */
    private final ReturnValueCompletion completion;
    final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

    BlockPrimaryStorageKvmCommandDispatcher$15(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup,
                                                      AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.completion = completion;
        this.dispatcher = dispatcher;
        // Runs after both fields are assigned, so any advice handed this instance already finds
        // completion and dispatcher set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: set thread context, then run the body through the async-backup and single-call advice
    @Override
    public void success(ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the response; the closures cast state[1] to the response
        // type, so this slot order must stay fixed.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure3(os));
    }

    /**
     * Follows the same layering as success, but uses the fail-side advice methods with AjcClosure7
     * and then AjcClosure5.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure7(os));
    }

    /**
     * Innermost success body: logs the install path taken from the response, then hands the same
     * response object on unchanged.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$15 self,
            ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse returnValue) {
        BlockPrimaryStorageKvmCommandDispatcher.logger.debug(String.format("upload image cmd return %s", returnValue.backupStorageInstallPath));
        self.completion.success(returnValue);
    }

    /**
     * Reached from AjcClosure3 inside the AsyncBackup advice; whether the forward runs is left to
     * the single-call around advice.
     */
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$15 self,
            ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure1(os));
    }

    /**
     * Innermost failure body: the error code goes to the wrapped completion unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$15 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$15 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure5(os));
    }
}
