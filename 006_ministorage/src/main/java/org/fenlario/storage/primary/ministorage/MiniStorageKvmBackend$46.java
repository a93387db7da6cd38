/*
 * Callback for an upload-bits-to-file-system response. On success it copies the destination
 * install path and total size from the response into the held UploadBitsToZBoxReply, then succeeds
 * the held completion with that reply. On failure it forwards the error code unchanged. Both
 * entries set thread context first. They then pass through async-backup and single-call around
 * advice by closures, and the body is reached only if both layers proceed.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.zbox.UploadBitsToZBoxReply;

class MiniStorageKvmBackend$46 extends ReturnValueCompletion<MiniStorageKvmCommands.UploadBitsToFileSystemRsp> {
    final MiniStorageKvmBackend outer;
    private final UploadBitsToZBoxReply reply;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$46(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, UploadBitsToZBoxReply reply, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = backend;
        this.reply = reply;
        this.completion = completion;
        // Called last in the constructor, after reply and completion are assigned, so the
        // thread-context aspect sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.UploadBitsToFileSystemRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure3 runs success_aroundBody2, which adds the single-call layer and then reaches
        // success_aroundBody0 through Closure1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$46$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure takes the same two-layer path: Closure7, fail_aroundBody6, Closure5, then
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$46$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Original completion bodies, reached through the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$46 self, MiniStorageKvmCommands.UploadBitsToFileSystemRsp rsp) {
        // Both fields are set before completion.success, so the receiver sees a filled reply. For
        // example, a response with totalSize 1048576 yields totalActualSize 1048576.
        self.reply.setDstInstallPath(rsp.dstInstallPath);
        self.reply.setTotalActualSize(rsp.totalSize);
        self.completion.success(self.reply);
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$46 self, MiniStorageKvmCommands.UploadBitsToFileSystemRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$46$AjcClosure1(new Object[]{self, rsp}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$46 self, ErrorCode errorCode) {
        // There is no translation or local cleanup here; the caller receives the very same
        // ErrorCode.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$46 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$46$AjcClosure5(new Object[]{self, errorCode}));
    }
}
