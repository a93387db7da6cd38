/*
 * Adapter that receives a CheckBitsRsp from an agent call and hands only its existing field to
 * another ReturnValueCompletion, or forwards the error code on failure. Each call runs in layers.
 * Thread context is set, and then the async backup around advice runs AjcClosure3 or AjcClosure7.
 * Their bodies apply the single-call around advice with AjcClosure1 or AjcClosure5, and only then
 * is the outer completion called.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$32 extends ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp> {
    final MiniStorageKvmBackend this$0;
    /**
     * This is a raw ReturnValueCompletion, so success accepts ret.existing without a generic type
     * check.
     */
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$32(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.this$0 = backend;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.CheckBitsRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$32$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$32$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$32 self, MiniStorageKvmCommands.CheckBitsRsp ret) {
        // Only the existing field is passed on. A null ret would throw NullPointerException here,
        // inside the advice layers.
        self.completion.success(ret.existing);
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$32 self, MiniStorageKvmCommands.CheckBitsRsp ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageKvmBackend$32$AjcClosure1(new Object[]{self, ret}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$32 self, ErrorCode errorCode) {
        // The error code reaches the outer completion unchanged.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$32 self, ErrorCode errorCode) {
        // The same single-call advice wraps this body as on the success path, so success and fail
        // pass through the same order of layers.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageKvmBackend$32$AjcClosure5(new Object[]{self, errorCode}));
    }
}
