/*
 * Adapts a Completion to the ReturnValueCompletion<ActivateRsp> callback shape, so a response or
 * an error reported here is passed on to the wrapped completion. Each callback first runs
 * SetThreadContextAspect before-advice. It then runs AsyncBackupAspect around-advice, whose
 * closure re-enters through the matching aroundBody2 or aroundBody6 method. That method runs
 * CompletionSingleCallAspect around-advice, whose closure reaches aroundBody0 or aroundBody4,
 * where the forwarding happens. The response itself is dropped, and only the fact of success
 * reaches the wrapped completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ActivateCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ActivateRsp> {
    final SharedBlockKvmBackend backend;

    private final Completion completion;

    /**
     * backup and backups go to the superclass, and the HasThreadContextAspect after-advice runs
     * last, once both fields are set.
     */
    ActivateCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ActivateRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ActivateCompletion$AjcClosure3(new Object[]{this, rsp}));
    }
    /**
     * Innermost success step: the ActivateRsp is never read, and the wrapped completion gets a
     * bare success().
     */
    static final void success_aroundBody0(ActivateCompletion ajc$this, SharedBlockKvmCommands.ActivateRsp rsp) {
        ajc$this.completion.success();
    }
    static final void success_aroundBody2(ActivateCompletion ajc$this, final SharedBlockKvmCommands.ActivateRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new ActivateCompletion$AjcClosure1(new Object[]{ajc$this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ActivateCompletion$AjcClosure7(new Object[]{this, errorCode}));
    }
    /**
     * Innermost failure step: the same ErrorCode object is passed on to the wrapped completion
     * unchanged.
     */
    static final void fail_aroundBody4(ActivateCompletion ajc$this, ErrorCode errorCode) {
        ajc$this.completion.fail(errorCode);
    }
    static final void fail_aroundBody6(ActivateCompletion ajc$this, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new ActivateCompletion$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
