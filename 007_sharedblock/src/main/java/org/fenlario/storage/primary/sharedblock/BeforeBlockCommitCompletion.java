/*
 * Connects the backend's block-commit callback to a workflow step: success advances the
 * FlowTrigger with next(), and fail passes the ErrorCode to trigger.fail. Each outcome goes
 * through the AsyncBackupAspect around advice and then a SingleCallBody method. That method goes
 * through the CompletionSingleCallAspect around advice, and only the closure of this second layer
 * calls successBody or failBody.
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

class BeforeBlockCommitCompletion extends Completion {
    final BeforeBlockCommitFlow flow;
    /**
     * The step's trigger; each body calls exactly one method on it, next on success or fail with
     * the error.
     */
    private final FlowTrigger trigger;

    BeforeBlockCommitCompletion(BeforeBlockCommitFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // One slot is enough because success carries no value; BeforeBlockCommitSuccessClosure
        // reads the completion from the advice's args, not from this array.
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BeforeBlockCommitSuccessClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error must sit at index 1, because BeforeBlockCommitFailClosure and
        // BeforeBlockCommitFailBodyClosure both read the ErrorCode from state[1].
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BeforeBlockCommitFailClosure(state));
    }

    static final void successBody(BeforeBlockCommitCompletion self) {
        // Advancing the trigger lets the flow chain go on to its next step.
        self.trigger.next();
    }

    static final void successSingleCallBody(BeforeBlockCommitCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new BeforeBlockCommitSuccessBodyClosure(state));
    }

    static final void failBody(BeforeBlockCommitCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void failSingleCallBody(BeforeBlockCommitCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new BeforeBlockCommitFailBodyClosure(state));
    }
}
