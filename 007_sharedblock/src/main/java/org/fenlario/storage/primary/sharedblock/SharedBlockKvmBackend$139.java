/*
 * Turns a resize-volume response into a plain Completion: success drops the ResizeVolumeRsp and
 * calls completion.success(), and fail passes the error code on unchanged. Each call first sets
 * the thread context, then goes through AsyncBackupAspect using AjcClosure3 or AjcClosure7, then
 * through CompletionSingleCallAspect using AjcClosure1 or AjcClosure5, and only then reaches its
 * one-line body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$139 extends ReturnValueCompletion<SharedBlockKvmCommands.ResizeVolumeRsp> {
    final SharedBlockKvmBackend backend;

    private final Completion completion;

    SharedBlockKvmBackend$139(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Called after the fields are set, so HasThreadContextAspect's after-advice sees the
        // completed object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ResizeVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The captured {this, rsp} puts rsp in state slot 1, where AjcClosure3 reads it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$139$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$139$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body; rsp arrives here but is not read.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$139 self, SharedBlockKvmCommands.ResizeVolumeRsp rsp) {
        self.completion.success();
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$139 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Re-packs {self, rsp} for AjcClosure1 so the response is carried through the second aspect
     * layer.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$139 self, SharedBlockKvmCommands.ResizeVolumeRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$139$AjcClosure1(new Object[]{self, rsp}));
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$139 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$139$AjcClosure5(new Object[]{self, errorCode}));
    }


}
