/*
 * Turns the end of a while-style loop into a flow rollback. The call to done is wrapped by the
 * async backup around advice and reaches done_aroundBody0 through
 * RollbackDoneCompletion$AjcClosure1, which calls rollback on the FlowRollback captured at
 * construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class RollbackDoneCompletion extends WhileDoneCompletion {
    final SharedBlockKvmBackend$159 outer;
    private final FlowRollback rollback;

    RollbackDoneCompletion(SharedBlockKvmBackend$159 outerTask, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        outer = outerTask;
        rollback = flowRollback;
        // The thread context after advice runs once the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new RollbackDoneCompletion$AjcClosure1(args));
    }

    /**
     * The error list is not inspected, so the rollback goes ahead whether the loop produced zero
     * errors or many.
     */
    static final void done_aroundBody0(RollbackDoneCompletion completion, ErrorCodeList errorCodeList) {
        completion.rollback.rollback();
    }
}
