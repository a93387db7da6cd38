/*
 * Adapts a completion that yields a backup-storage install path into one that yields a
 * BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply. success(bsPath) and fail(errorCode)
 * each apply SetThreadContextAspect before-advice, then give a closure to AsyncBackupAspect
 * around-advice. That closure calls the *_aroundBody2 or *_aroundBody6 method, which gives a
 * further closure to CompletionSingleCallAspect. That closure calls *_aroundBody0 or *_aroundBody4
 * to notify the wrapped completion. The constructor hands the new instance to
 * HasThreadContextAspect after-advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;

class SharedBlockKvmBackend$70 extends ReturnValueCompletion<String> {
    final SharedBlockKvmBackend backend;
    /**
     * Raw-typed target: it gets the built reply object on success, or the unchanged error code on
     * failure.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$70(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Called last in the constructor, after both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup aspect
    @Override
    public void success(String bsPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // For a path p the array is {this, p}; both success closures cast slot 0 to this type and
        // slot 1 to String, so the order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = bsPath;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$70$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array is {this, errorCode}, matching the casts in AjcClosure7 and AjcClosure5.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$70$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$70 self, String bsPath) {
        // Only the install path is set here; for bsPath p the wrapped completion receives a reply
        // whose backupStorageInstallPath is p.
        BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply = new BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply();
        reply.setBackupStorageInstallPath(bsPath);
        self.completion.success(reply);
    }

    // guards the body so the completion is only called once
    static final void success_aroundBody2(SharedBlockKvmBackend$70 self, String bsPath) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = bsPath;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$70$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$70 self, ErrorCode errorCode) {
        // The failure is forwarded with the same ErrorCode and no reply is built.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$70 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$70$AjcClosure5(args));
    }
}
