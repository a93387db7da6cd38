/*
 * Completion handed to the full-snapshot activation call in SharedBlockKvmBackend$131.run, which
 * turns its outcome into a flow step: success advances the FlowTrigger, and failure fails it with
 * the same ErrorCode. Each public callback passes through three layers in a fixed order. The
 * thread-context hook runs first, then the AsyncBackupAspect around advice, then the
 * CompletionSingleCallAspect guard, and only after that the body method that touches the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$131$1 extends org.fenlario.header.core.Completion {

    /**
     * The outer Completion from the flow goes to super as the backup, with an empty array of extra
     * backups. The HasThreadContextAspect hook runs after super returns and before the fields are
     * set.
     */
    SharedBlockKvmBackend$131$1(SharedBlockKvmBackend$131 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        this.flow = flow;
        this.trigger = trigger;
    }

    final SharedBlockKvmBackend$131 flow;
    private final FlowTrigger trigger;

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AjcClosure3 leads to success_aroundBody2, which wraps AjcClosure1 in the single-call
        // guard, so trigger.next() is reached only through that guard.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$131$1$AjcClosure3(new Object[]{this}));
    }

    static final  void success_aroundBody0(SharedBlockKvmBackend$131$1 ajc$this) {
        ajc$this.trigger.next();
    }

    // runs success_aroundBody0 through the single-call guard
    static final void success_aroundBody2(SharedBlockKvmBackend$131$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$131$1$AjcClosure1(new Object[]{ajc$this}));
    }

    public void fail(final ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error rides in the closure's argument array next to this and reaches trigger.fail
        // unchanged.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$131$1$AjcClosure7(new Object[]{this, error}));
    }

    static final  void fail_aroundBody4(final SharedBlockKvmBackend$131$1 ajc$this, final ErrorCode error) {
        ajc$this.trigger.fail(error);
    }

    // runs fail_aroundBody4 through the single-call guard
    static final void fail_aroundBody6(final SharedBlockKvmBackend$131$1 ajc$this, final ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$131$1$AjcClosure5(new Object[]{ajc$this, error}));
    }

}
