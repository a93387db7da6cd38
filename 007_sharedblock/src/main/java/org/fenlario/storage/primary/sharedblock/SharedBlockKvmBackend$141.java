/*
 * Adapts an agent response callback into the caller's completion for migrating volumes between
 * shared block groups. success and fail each first run SetThreadContextAspect's before advice,
 * then AsyncBackupAspect's around advice with a closure. fail's closure leads to fail_aroundBody6,
 * which nests CompletionSingleCallAspect's around advice over fail_aroundBody4.
 * success_aroundBody2 nests the same aspect over success_aroundBody0. The innermost bodies are the
 * only places the wrapped completion is called, so each layer of advice decides whether the caller
 * hears anything.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$141 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * Caller's completion; receives either a fresh migration reply or the forwarded error code.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$141(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs only once both fields are assigned, so it is
        // handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Packs this and the response into args so the closure can rebuild the call; AsyncBackupAspect
     * then chooses whether and how the body runs.
     */
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$141$AjcClosure3(args));
    }

    /**
     * Same layering as success: before advice, then AsyncBackupAspect around a closure that leads
     * to fail_aroundBody6.
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$141$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$141 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        // The agent response is not read here; the caller gets a new reply with nothing copied
        // from it.
        MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply reply = new MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply();
        self.completion.success(reply);
    }

    /**
     * Second advice layer: CompletionSingleCallAspect wraps the innermost success body through
     * AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$141 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$141$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the error code reaches the caller unchanged.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$141 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Second advice layer for failure: CompletionSingleCallAspect wraps fail_aroundBody4 through
     * AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$141 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$141$AjcClosure5(args));
    }
}
