/*
 * Ends a loop that creates each VM's snapshot logical volumes. The errors it checks are held in
 * the errList it was built with, which is filled while the loop runs. done() wraps its body in a
 * closure and passes it to the async-backup aspect's around advice. That advice reaches
 * done_aroundBody0, which either fails the flow step or lets it continue.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

/** Every VM's snapshot logical volumes are made: a failure of any fails the step. */
class SharedBlockKvmBackend$159$3 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$159 parent;
    /**
     * This is the list that is checked, not the errorCodeList argument given to done().
     */
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$159$3(SharedBlockKvmBackend$159 parent, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.errList = errList;
        this.trigger = trigger;
    }

    /**
     * The body runs only when the around advice proceeds through the closure, which carries this
     * object and the argument.
     */
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$159$3$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$159$3 self, ErrorCodeList errorCodeList) {
        // One recorded error is enough to fail the step. For example, two failed VMs give one
        // error built from both entries.
        if (self.errList.hasError()) {
            self.trigger.fail(Platform.multiErr(self.errList));
            return;
        }
        // An empty error list lets the step go on.
        self.trigger.next();
    }
}
