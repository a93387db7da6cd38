/*
 * Handles the reply to one volume activation command and reports it into a WhileCompletion.
 * success runs thread-context before-advice, then AsyncBackupAspect around advice, whose closure
 * calls successSingleCall. That wraps successBody in CompletionSingleCallAspect around advice.
 * fail takes the same two-layer path to failBody. Both bodies end with completion.done(), so the
 * step finishes whether activation worked or not.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ActivateVolumeCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ActivateRsp> {

    private final SharedBlockKvmBackend backend;
    private final String hostUuid;
    private final String path;
    private final SharedBlockKvmCommands.ActiveVolumeCmd cmd;
    private final WhileCompletion completion;

    public ActivateVolumeCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
                                    String hostUuid,String path,
                                    SharedBlockKvmCommands.ActiveVolumeCmd cmd, WhileCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.path = path;
        this.cmd = cmd;
        this.completion = completion;
        // HasThreadContextAspect after-advice runs only once every field is assigned, so it sees a
        // fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ActivateRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ActivateVolumeCompletionAjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ActivateVolumeCompletionAjcClosure7(new Object[]{this, errorCode}));
    }

    static void successBody(ActivateVolumeCompletion self, SharedBlockKvmCommands.ActivateRsp rsp) {
        // Host, path and the command's lock type go to backend.updateActivateVolumeGc before
        // done() is called, so that update is finished when the step reports done.
        self.backend.updateActivateVolumeGc(self.hostUuid, self.path, self.cmd.lockType);
        self.completion.done();
    }

    static void successSingleCall(ActivateVolumeCompletion self, SharedBlockKvmCommands.ActivateRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ActivateVolumeCompletionAjcClosure1(new Object[]{self, rsp}));
    }

    static void failBody(ActivateVolumeCompletion self, ErrorCode errorCode) {
        // The error is added to the WhileCompletion before done(), and the step still ends with
        // done() just as on success.
        self.completion.addError(errorCode);
        self.completion.done();
    }

    static void failSingleCall(ActivateVolumeCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ActivateVolumeCompletionAjcClosure5(new Object[]{self, errorCode}));
    }
}
