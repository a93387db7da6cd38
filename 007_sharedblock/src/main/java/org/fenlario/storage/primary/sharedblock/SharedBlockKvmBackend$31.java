/*
 * Adapts the agent's revert-volume-from-snapshot response into a
 * ReInitRootVolumeFromTemplateOnPrimaryStorageReply for the caller's completion. Each public
 * callback first runs SetThreadContextAspect before-advice. It then hands an AjcClosure to
 * AsyncBackupAspect, and that closure's static body hands a second closure to
 * CompletionSingleCallAspect. Success therefore runs success, AjcClosure3, success_aroundBody2,
 * AjcClosure1, success_aroundBody0. Failure runs fail, AjcClosure7, fail_aroundBody6, AjcClosure5,
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

class SharedBlockKvmBackend$31 extends ReturnValueCompletion<SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp> {

    /**
     * The caller's completion. The innermost success and fail bodies are the only places that
     * answer it.
     */
    private final ReturnValueCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$31(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // HasThreadContextAspect's after-advice runs last in the constructor, after every field is
        // set, and receives the new instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure captures {this, returnValue}, and each closure reads the response back from
        // index 1, so that order must hold.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$31$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$31$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body and the only step that builds the reply. It returns the agent's new
     * volume path in install form via convertAbsolutePathToInstall.
     */
    static final  void success_aroundBody0(SharedBlockKvmBackend$31 self, SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp returnValue) {
            ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
            reply.setNewVolumeInstallPath(SharedBlockKvmBackend.convertAbsolutePathToInstall(returnValue.newVolumeInstallPath));
            self.completion.success(reply);
    }

    /**
     * Middle layer: passes the same self and response on in a fresh closure to
     * CompletionSingleCallAspect's around advice.
     */
    static final  void success_aroundBody2(SharedBlockKvmBackend$31 self, SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$31$AjcClosure1(new Object[]{self, returnValue}));
    }

    /**
     * Innermost failure body: hands the agent's ErrorCode to the caller unchanged, with no added
     * message.
     */
    static final  void fail_aroundBody4(SharedBlockKvmBackend$31 self, ErrorCode errorCode) {
            self.completion.fail(errorCode);
    }

    static final  void fail_aroundBody6(SharedBlockKvmBackend$31 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$31$AjcClosure5(new Object[]{self, errorCode}));
    }

}
