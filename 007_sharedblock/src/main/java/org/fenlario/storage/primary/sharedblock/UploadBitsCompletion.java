/*
 * Receives the backup storage path reported by the upload that UploadToBackupStorageFlow starts,
 * and moves that flow's trigger on. success and fail run SetThreadContextAspect's before advice
 * and pass a closure to AsyncBackupAspect's around advice. When the advices proceed, that closure
 * calls the matching SingleCall method. That method passes a second closure to
 * CompletionSingleCallAspect's around advice, which leads to onSuccess or onFail. The path or
 * error travels in slot 1 of a two-slot state array, with this completion in slot 0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UploadBitsCompletion extends ReturnValueCompletion<String> {
    /**
     * Gives onSuccess access to the flow's backend, where the uploaded path is stored.
     */
    final UploadToBackupStorageFlow flow;
    private final FlowTrigger trigger;

    UploadBitsCompletion(UploadToBackupStorageFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String path) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = path;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new UploadBitsCompletionClosure3(state));
    }

    /**
     * Overwrites the backend's backupStorageInstallPath, which the flow set from the backup
     * storage's answer, with the path the uploader reports, then advances the trigger so later
     * steps read that final path.
     */
    static final void onSuccess(UploadBitsCompletion self, String path) {
        self.flow.backend.backupStorageInstallPath = path;
        self.trigger.next();
    }

    static final void onSuccessSingleCall(UploadBitsCompletion self, String path) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = path;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new UploadBitsCompletionClosure1(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new UploadBitsCompletionClosure7(state));
    }

    /**
     * Nothing is recorded on failure; the error goes straight to the trigger.
     */
    static final void onFail(UploadBitsCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void onFailSingleCall(UploadBitsCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new UploadBitsCompletionClosure5(state));
    }
}
