/*
 * Callback for the reply to the delete-bits request that the $128 flow step sends when it rolls
 * back, typed to a SharedBlockKvmCommands.AgentRsp reply. Whether the agent succeeds or fails, it
 * calls rollback on the stored FlowRollback, so the outcome of the delete never changes where the
 * rollback chain goes next. Each callback first runs the thread-context before-advice. It then
 * hands a closure to the async-backup around-advice, which leads to the *_aroundBody2 or
 * *_aroundBody6 method. That method hands a closure to the single-call around-advice, which leads
 * to the *_aroundBody0 or *_aroundBody4 body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$128$2 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final /* synthetic */ SharedBlockKvmBackend$128 this$1;
    /**
     * The rollback handle of the flow being undone; both callback paths end by calling rollback on
     * it.
     */
    private final FlowRollback trigger;

    SharedBlockKvmBackend$128$2(SharedBlockKvmBackend$128 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = flowRollback;
        // After-advice applied once the fields are set, so the thread-context aspect sees a fully
        // built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // The callbacks run through the woven thread-context, async-backup and single-call advice.
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[] {this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$128$2$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[] {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$128$2$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$128$2 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        // The reply value is ignored; a successful delete simply hands control back to the
        // rollback chain.
        self.trigger.rollback();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$128$2 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        Object[] args = new Object[] {self, returnValue};
        // Middle layer of the success path: wraps the rollback in the single-call advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$128$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$128$2 self, ErrorCode errorCode) {
        // Same as success: a failed delete is not reported here and the rollback chain still
        // continues.
        self.trigger.rollback();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$128$2 self, ErrorCode errorCode) {
        Object[] args = new Object[] {self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$128$2$AjcClosure5(args));
    }
}
