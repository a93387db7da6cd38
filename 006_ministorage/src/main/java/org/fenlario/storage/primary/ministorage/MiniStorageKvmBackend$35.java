/*
 * Completion for a volume-size query. On success it copies size and actualSize from the
 * GetVolumeSizeRsp into the captured SyncVolumeSizeOnPrimaryStorageReply and hands that reply to
 * the outer completion. On failure it forwards the error code unchanged. Each public callback
 * first runs a SetThreadContextAspect before hook and then AsyncBackupAspect around advice.
 * Success then goes through AjcClosure3, success_aroundBody2, CompletionSingleCallAspect advice
 * and AjcClosure1 before it reaches success_aroundBody0. Failure follows the same path through
 * AjcClosure7, fail_aroundBody6 and AjcClosure5 to fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

class MiniStorageKvmBackend$35 extends ReturnValueCompletion<MiniStorageKvmCommands.GetVolumeSizeRsp> {
    final MiniStorageKvmBackend this$0;
    
    /**
     * This is the outer completion that receives the filled reply or the error; it is captured at
     * construction.
     */
    private final ReturnValueCompletion val$completion;
    /**
     * The reply object is filled in place and is the same instance later passed to val$completion.
     */
    private final SyncVolumeSizeOnPrimaryStorageReply val$reply;
    
    MiniStorageKvmBackend$35(final MiniStorageKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final SyncVolumeSizeOnPrimaryStorageReply reply, final ReturnValueCompletion completion) {
        this.this$0 = backend;
        this.val$reply = reply;
        this.val$completion = completion;
        super(backup, backups);
        // The HasThreadContextAspect after hook runs at the end of the constructor, once all
        // captured fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final MiniStorageKvmCommands.GetVolumeSizeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The advice gets a closure holding this and the response; the body only runs if that
        // advice proceeds into the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$35$AjcClosure3(new Object[] { this, returnValue }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // This mirrors success: the error code travels in the closure state and reaches
        // fail_aroundBody4 only through both layers of advice.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$35$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    /**
     * This is the real success body, reached only through the two closures.
     */
    static final void success_aroundBody0(final MiniStorageKvmBackend$35 self, final MiniStorageKvmCommands.GetVolumeSizeRsp returnValue) {
        // Both values are copied verbatim, so a response with size 10737418240 and actualSize
        // 2147483648 yields a reply with exactly those numbers.
        self.val$reply.setSize(returnValue.size);
        self.val$reply.setActualSize(returnValue.actualSize);
        self.val$completion.success(self.val$reply);
    }
    
    // ensures the completion is called only once
    static final void success_aroundBody2(final MiniStorageKvmBackend$35 self, final MiniStorageKvmCommands.GetVolumeSizeRsp returnValue) {
        // AjcClosure1 captures self and the response so the advice can later run
        // success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$35$AjcClosure1(new Object[] { self, returnValue }));
    }
    
    static final void fail_aroundBody4(final MiniStorageKvmBackend$35 self, final ErrorCode errorCode) {
        // The error code is passed through as is, with no wrapping.
        self.val$completion.fail(errorCode);
    }
    
    static final void fail_aroundBody6(final MiniStorageKvmBackend$35 self, final ErrorCode errorCode) {
        // AjcClosure5 captures self and errorCode for fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$35$AjcClosure5(new Object[] { self, errorCode }));
    }
}
