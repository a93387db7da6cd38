/*
 * Turns the agent's create-data-volume-with-backing response into a
 * CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply for the caller's completion. Size and actual
 * size come from the response, but the install path comes from the path given to the constructor.
 * Callbacks are layered in a fixed order. SetThreadContextAspect before-advice runs first, then
 * AsyncBackupAspect runs around an AjcClosure, then CompletionSingleCallAspect runs around a
 * second closure. Last comes the static body that answers the caller.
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

class SharedBlockKvmBackend$32 extends ReturnValueCompletion<SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp> {

    private final ReturnValueCompletion completion;
    final SharedBlockKvmBackend backend;
    /**
     * Absolute path fixed before the agent call. The reply reports it in install form instead of
     * any path from the response.
     */
    private final String installPath;

    SharedBlockKvmBackend$32(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String installPath, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.installPath = installPath;
        this.completion = completion;
        // The after-advice runs only once every field, installPath included, has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure captures {this, returnValue}. AjcClosure3 reads the response from index 1
        // and hands it down unchanged.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$32$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$32$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body and the only place the reply is built and sent.
     */
    static final  void success_aroundBody0(SharedBlockKvmBackend$32 self, SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp returnValue) {
            CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply();
            reply.setActualSize(returnValue.actualSize);
            // Uses self.installPath, not a path from the response.
            reply.setInstallPath(SharedBlockKvmBackend.convertAbsolutePathToInstall(self.installPath));
            reply.setSize(returnValue.size);
            // Set to true every time. The response is not consulted for this flag.
            reply.setIncremental(true);
            self.completion.success(reply);
    }

    /**
     * Middle layer: rewraps self and the response in AjcClosure1 for CompletionSingleCallAspect's
     * around advice.
     */
    static final  void success_aroundBody2(SharedBlockKvmBackend$32 self, SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$32$AjcClosure1(new Object[]{self, returnValue}));
    }

    /**
     * The failure is forwarded unchanged, and the install path is not added to the message.
     */
    static final  void fail_aroundBody4(SharedBlockKvmBackend$32 self, ErrorCode errorCode) {
            self.completion.fail(errorCode);
    }

    static final  void fail_aroundBody6(SharedBlockKvmBackend$32 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$32$AjcClosure5(new Object[]{self, errorCode}));
    }

}
