/*
 * Done handler for a While loop that decides how a flow step ends. done runs the AsyncBackup
 * around advice with a closure that calls doneBody. doneBody reads the captured errList, not the
 * errorCodeList the loop passes in. It fails the flow trigger with all collected causes when there
 * are any, and otherwise moves the flow on with next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$163$1$2 extends WhileDoneCompletion {

    SharedBlockKvmBackend$163$1$2(SharedBlockKvmBackend$163$1 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    final SharedBlockKvmBackend$163$1 outer;

    // runs the body through the AsyncBackup aspect
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$163$1$2$AjcClosure1(new Object[] { this, errorCodeList }));
    }

    static final void doneBody(SharedBlockKvmBackend$163$1$2 ajc$this, ErrorCodeList errorCodeList) {
        // A single cause is enough to fail the whole step. For example, one failed path out of
        // four leads to one fail call that lists that one cause.
        if (!ajc$this.errList.getCauses().isEmpty()) {
            ajc$this.trigger.fail(Platform.operr("deactive installPath failed, because %s", ajc$this.errList.getCauses().toString()));
            return;
        }

        ajc$this.trigger.next();
    }
}
