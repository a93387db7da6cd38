/*
 * Adapts an agent call on one host into a Boolean completion for the caller. A success reports
 * true, whatever the response holds. A failure first sets the reference between the primary
 * storage and the host to Disconnected, then passes the error on unchanged. Both public entry
 * points run the SetThreadContextAspect before-advice, then the AsyncBackupAspect around-advice
 * with a closure whose aroundBody method adds the CompletionSingleCallAspect layer before the
 * body. The two uuid fields are used only on the failure path, to pick which host reference to
 * change.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

class SharedBlockKvmBackend$66 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * The caller's completion is held as a raw ReturnValueCompletion, so success(true) is passed
     * on without a type check on the value.
     */
    private final ReturnValueCompletion completion;
    private final String primaryStorageUuid;
    private final String hostUuid;

    SharedBlockKvmBackend$66(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion, String primaryStorageUuid, String hostUuid) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
        // The HasThreadContextAspect after-advice runs as the last constructor step, once every
        // field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, rsp };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$66$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$66$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$66 ajc$this, SharedBlockKvmCommands.AgentRsp rsp) {
        // The response object is not read, so success depends only on the agent call succeeding.
        ajc$this.completion.success(true);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$66 ajc$this, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, rsp };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new SharedBlockKvmBackend$66$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$66 ajc$this, ErrorCode errorCode) {
        // The status is changed before the caller hears of the failure, so any handler behind
        // completion.fail runs after the reference is already Disconnected.
        ajc$this.backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(ajc$this.primaryStorageUuid,
                ajc$this.hostUuid, PrimaryStorageHostStatus.Disconnected);
        ajc$this.completion.fail(errorCode);
    }

    /**
     * Middle layer for fail: the single-call around-advice runs before its closure reaches
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$66 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, code };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new SharedBlockKvmBackend$66$AjcClosure5(args));
    }
}
