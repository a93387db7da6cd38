/*
 * Converts an ImageCacheInventory result into a DownloadIsoToPrimaryStorageReply for the held
 * ReturnValueCompletion, copying the cache's install URL into the reply's install path; failures
 * forward the ErrorCode unchanged. success and fail each run a thread-context before advice, then
 * AsyncBackupAspect around advice with AjcClosure3 or AjcClosure7. Their targets,
 * success_aroundBody2 and fail_aroundBody6, add CompletionSingleCallAspect around advice with
 * AjcClosure1 or AjcClosure5 before the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$26
extends ReturnValueCompletion<ImageCacheInventory> {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$26(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion) {
        this.backend = sharedBlockKvmBackend;
        this.completion = returnValueCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageCacheInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // {this, returnValue}: the closures read the inventory back from index 1, so it must stay
        // second.
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$26$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$26$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$26 self, ImageCacheInventory returnValue) {
        DownloadIsoToPrimaryStorageReply reply = new DownloadIsoToPrimaryStorageReply();
        // Example: an inventory whose install URL is url-a gives a reply whose install path is
        // url-a; no other reply field is set here.
        reply.setInstallPath(returnValue.getInstallUrl());
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$26 self, ImageCacheInventory returnValue) {
        Object[] args = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$26$AjcClosure1(args));
    }

    /**
     * The error reaches the caller unchanged, and no reply object is built.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$26 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$26 self, ErrorCode errorCode) {
        // {self, errorCode} keeps the ErrorCode at index 1 for AjcClosure5.
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$26$AjcClosure5(args));
    }
}
