/*
 * Completion for a While loop that ends a workflow step: when the loop finishes, it fails the flow
 * trigger with the first collected error, or moves the flow to its next step. done is routed
 * through AsyncBackupAspect as around advice, which reaches doneBody through the closure class.
 * The constructor also registers the instance with HasThreadContextAspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$11 extends WhileDoneCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    /**
     * Error list shared with the loop's callbacks, which add causes to it; only this list, not the
     * argument passed to done, decides between fail and next.
     */
    private final ErrorCodeList err;
    private final FlowTrigger trigger;

    MiniStorageManagerImpl$1$11(MiniStorageManagerImpl$1 this$1, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList err, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.err = err;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MiniStorageManagerImpl$1$11$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static /*synthetic*/ void doneBody(MiniStorageManagerImpl$1$11 failOrNextCompletion, ErrorCodeList errorCodeList) {
        if (!failOrNextCompletion.err.getCauses().isEmpty()) {
            failOrNextCompletion.trigger.fail(failOrNextCompletion.err.getCauses().get(0));
        } else {
            failOrNextCompletion.trigger.next();
        }
    }
}
