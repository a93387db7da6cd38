/*
 * Completion passed to the backend by the enclosing SharedBlockKvmBackend$93 flow; it turns the
 * backend's outcome into either the flow's next step or a flow failure. Each callback first calls
 * the SetThreadContextAspect before-advice. It then hands a closure holding this instance, plus
 * the error code on failure, to AsyncBackupAspect's around-advice. success_aroundBody2 and
 * fail_aroundBody6 add the CompletionSingleCallAspect around-advice, and only the innermost
 * success_aroundBody0 and fail_aroundBody4 touch the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$93$1 extends Completion {
    final SharedBlockKvmBackend$93 outer;
    /**
     * Flow trigger driven by the innermost bodies; the same object also reaches the superclass
     * constructor as the backup.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$93$1(SharedBlockKvmBackend$93 outerFlow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outerFlow;
        this.trigger = flowTrigger;
        // Runs only after outer and trigger are assigned, so the advice is given a fully
        // initialised instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup aspect, then the single-call aspect
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$93$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$93$1$AjcClosure7(new Object[]{this, errCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$93$1 self) {
        // Success simply advances the flow; nothing from the backend result is recorded.
        self.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$93$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$93$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$93$1 self, ErrorCode errCode) {
        // Failure fails the whole flow with the backend's error code unchanged.
        self.trigger.fail(errCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$93$1 self, ErrorCode errCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$93$1$AjcClosure5(new Object[]{self, errCode}));
    }
}
