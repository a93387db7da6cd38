/*
 * Completion that, once a first agent call succeeds, makes a second call to the same host at
 * "/sharedblock/vgs/managed" with a new GetManagedVgsInfoCmd, expecting a GetManagedVgsInfoRsp.
 * The first response is not read. The caller's completion is handed to the second call, so the
 * caller receives that call's result or error. If the first call fails, its error code goes to the
 * caller unchanged and no second call is made. Both success and fail set thread context and pass
 * through AsyncBackup and CompletionSingleCall advice via closures before they reach
 * success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$170 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    /**
     * Host that the follow-up managed-VG call is sent to.
     */
    private final String val$hostUuid;
    final SharedBlockKvmBackend this$0;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$170(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$hostUuid = hostUuid;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp ret) {
        // the body runs through the AsyncBackup and CompletionSingleCall advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$170$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$170$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$170 ajc$this, SharedBlockKvmCommands.AgentRsp ret) {
        // Nothing here completes the caller directly. The caller's completion is passed to the
        // second call through the backend's access$13, and that call finishes it.
        SharedBlockKvmBackend.access$13(ajc$this.this$0, "/sharedblock/vgs/managed", ajc$this.val$hostUuid, new SharedBlockKvmCommands.GetManagedVgsInfoCmd(), true, SharedBlockKvmCommands.GetManagedVgsInfoRsp.class, ajc$this.val$completion);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$170 ajc$this, SharedBlockKvmCommands.AgentRsp agentRsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$170$AjcClosure1(new Object[]{ajc$this, agentRsp}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$170 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$170 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$170$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
