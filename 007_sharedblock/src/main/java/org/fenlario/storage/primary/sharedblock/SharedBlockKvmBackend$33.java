/*
 * Turns a snapshot-merge agent response into a create-volume-from-snapshot reply and passes it, or
 * the error, to the caller's completion held in the completion field. The public success and fail
 * methods first apply thread-context advice, then hand a closure to the async-backup advice. That
 * closure reaches success_aroundBody2 or fail_aroundBody6, which wrap the real work in single-call
 * advice before success_aroundBody0 or fail_aroundBody4 runs. The constructor applies the
 * thread-context advice after all fields are set.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$33 extends ReturnValueCompletion<SharedBlockKvmCommands.MergeSnapshotRsp> {
    final SharedBlockKvmBackend backend;

    /**
     * Absolute path the merged volume was written to; it is converted to install form only when
     * the reply is built.
     */
    private final String installPath;

    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$33(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String installPath, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.installPath = installPath;
        this.completion = completion;


        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.MergeSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The response travels in the closure's argument array at index 1, with this at index 0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$33$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode code) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$33$AjcClosure7(new Object[]{this, code}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$33 self, SharedBlockKvmCommands.MergeSnapshotRsp rsp) {
        CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply();
        reply.setActualSize(rsp.actualSize);
        // The install path comes from the stored absolute path, not from the response, while both
        // size fields come from the agent response.
        reply.setInstallPath(SharedBlockKvmBackend.convertAbsolutePathToInstall(self.installPath));
        reply.setSize(rsp.size);
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$33 self, SharedBlockKvmCommands.MergeSnapshotRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$33$AjcClosure1(new Object[]{self, rsp}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$33 self, ErrorCode code) {
        // Errors pass through unchanged; no reply object is built on failure.
        self.completion.fail(code);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$33 self, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$33$AjcClosure5(new Object[]{self, code}));
    }
}
