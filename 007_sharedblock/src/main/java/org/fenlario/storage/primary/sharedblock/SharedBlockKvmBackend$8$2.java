/*
 * Final handler of the While loop over clusters. done passes through the async backup advice to
 * done_aroundBody0, which turns the errors gathered by each SharedBlockKvmBackend$8$1 into one
 * result for the flow. The decision reads the errList field, the list shared with those
 * completions, and not the list passed to done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$8$2 extends WhileDoneCompletion {
    SharedBlockKvmBackend$8$2(SharedBlockKvmBackend$8 flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$8$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // fails with the first error collected by the cluster checks
    static final void done_aroundBody0(SharedBlockKvmBackend$8$2 self, ErrorCodeList errorCodeList) {
        // Example: the checks record E1, then E2, so causes is [E1, E2] and only E1 reaches
        // trigger.fail. With no errors the causes list is empty and trigger.next runs instead.
        if (self.errList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail(self.errList.getCauses().get(0));
        }
    }

    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    final SharedBlockKvmBackend$8 flow;
}
