/*
 * Callback for the SharedBlockKvmBackend.access$32 call made by the $129 flow step. On success it
 * moves the flow to its next step, and on failure it fails the flow with the same error. Each call
 * first runs the thread-context before-advice. Next comes the async-backup around-advice with
 * AjcClosure3 or AjcClosure7, which calls success_aroundBody2 or fail_aroundBody6. Those apply the
 * single-call around-advice with AjcClosure1 or AjcClosure5, which reaches success_aroundBody0 or
 * fail_aroundBody4.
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

class SharedBlockKvmBackend$129$1 extends Completion {
    final /* synthetic */ SharedBlockKvmBackend$129 this$1;
    /**
     * Flow trigger of the run that created this callback; exactly one of next or fail is called on
     * it per path.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$129$1(SharedBlockKvmBackend$129 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = flowTrigger;
        // After-advice runs only after trigger is assigned, so the aspect sees a complete
        // callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // The callbacks run through the woven thread-context, async-backup and single-call advice.
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[] {this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$129$1$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[] {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$129$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$129$1 self) {
        // Innermost success body: the one place this callback advances the flow.
        self.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$129$1 self) {
        Object[] args = new Object[] {self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$129$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$129$1 self, ErrorCode errorCode) {
        // Innermost failure body: the error reaches the flow unchanged.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$129$1 self, ErrorCode errorCode) {
        Object[] args = new Object[] {self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$129$1$AjcClosure5(args));
    }
}
