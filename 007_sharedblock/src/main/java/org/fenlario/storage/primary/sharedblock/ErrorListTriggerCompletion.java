/*
 * Bridges the end of a while-style loop into a workflow step: once done is called, the step either
 * moves on or fails, decided by the error list captured at construction. The call to done passes
 * through the async backup around advice, which reaches done_aroundBody0 by way of
 * ErrorListTriggerCompletion$AjcClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ErrorListTriggerCompletion extends WhileDoneCompletion {
    final SharedBlockKvmBackend$159 outer;
    /**
     * The list that done_aroundBody0 checks; it is shared with whoever built this completion, so
     * errors added to it before done runs decide the outcome.
     */
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    ErrorListTriggerCompletion(SharedBlockKvmBackend$159 outerTask, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger flowTrigger) {
        super(backup, backups);
        outer = outerTask;
        this.errList = errList;
        trigger = flowTrigger;
        // The thread context after advice runs on the object only after all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        // the around advice runs done_aroundBody0 through the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ErrorListTriggerCompletion$AjcClosure1(args));
    }

    static final void done_aroundBody0(ErrorListTriggerCompletion completion, ErrorCodeList errorCodeList) {
        // The argument list is not read here; only the list given to the constructor decides. With
        // no causes the flow continues; with, say, three causes, only the first one is passed to
        // fail.
        if (completion.errList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            completion.trigger.fail(completion.errList.getCauses().get(0));
        }
    }
}
