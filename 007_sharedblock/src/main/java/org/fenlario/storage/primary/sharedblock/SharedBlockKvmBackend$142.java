/*
 * Handles one agent call inside a loop driven by a WhileCompletion, recording a failure instead of
 * passing it on. success and fail each first run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice. fail's closure reaches fail_aroundBody6, which nests
 * CompletionSingleCallAspect's advice over fail_aroundBody4. success's closure reaches
 * success_aroundBody2, which nests the same aspect over success_aroundBody0. Both innermost bodies
 * end with whileCompletion.done(), so a failing item is reported as finished rather than failing
 * the loop. The error is kept in the ErrorCodeList.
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
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$142 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * Loop controller; done() is the only call made on it, on both outcomes.
     */
    private final WhileCompletion whileCompletion;
    /**
     * List that failures accumulate in; only the failure body adds to it.
     */
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$142(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errList) {
        super(backup, backups);
        this.backend = backend;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        // HasThreadContextAspect's after advice runs after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Wraps the response with this into args for AsyncBackupAspect's around advice via
     * AjcClosure3.
     */
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$142$AjcClosure3(args));
    }

    /**
     * Wraps the error code with this into args for AsyncBackupAspect's around advice via
     * AjcClosure7.
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$142$AjcClosure7(args));
    }

    /**
     * The response is ignored; reaching here only marks this item finished.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$142 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        self.whileCompletion.done();
    }

    /**
     * CompletionSingleCallAspect wraps the innermost success body through AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$142 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$142$AjcClosure1(args));
    }

    /**
     * Order matters: the cause is added before done(), so code run after the last item already
     * sees it. For example, if two of three items fail, the list holds two causes when the loop
     * ends.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$142 self, ErrorCode errorCode) {
        self.errList.getCauses().add(errorCode);
        self.whileCompletion.done();
    }

    /**
     * CompletionSingleCallAspect wraps the innermost failure body through AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$142 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$142$AjcClosure5(args));
    }
}
