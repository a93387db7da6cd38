/*
 * Completion for the unexport-volumes-if-need step. It turns the backend's success into
 * trigger.next() and its failure into trigger.fail() with the same error code. Each public
 * callback runs SetThreadContextAspect before advice, then AsyncBackupAspect around advice over a
 * closure. That closure calls the aroundBody2 or aroundBody6 method, which wraps the aroundBody0
 * or aroundBody4 method in CompletionSingleCallAspect around advice. Only the innermost body
 * touches the trigger, so the flow moves on only if both around advices proceed.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$13$1 extends Completion {
    final CbtBackupManagerImpl$13 this$1;
    private final FlowTrigger val$trigger;

    /**
     * The caller passes the trigger both as the single AsyncBackup and as val$trigger, together
     * with an empty backup array. Thread-context advice runs only after both fields are set.
     */
    CbtBackupManagerImpl$13$1(CbtBackupManagerImpl$13 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = flow;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CbtBackupManagerImpl$13$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CbtBackupManagerImpl$13$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(CbtBackupManagerImpl$13$1 completion) {
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(CbtBackupManagerImpl$13$1 completion) {
        // Packs only the completion, since success carries no value.
        Object[] args = new Object[]{completion};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CbtBackupManagerImpl$13$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CbtBackupManagerImpl$13$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$13$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CbtBackupManagerImpl$13$1$AjcClosure5(args));
    }
}
