/*
 * Final handler of the per-host deactivation loop. When the loop reports done, it fails the flow
 * trigger with the first error any host callback recorded, or moves the flow on if none was
 * recorded.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$34$2 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$34 parent;

    private final ErrorCodeList errList;

    private final FlowTrigger trigger;

    SharedBlockKvmBackend$34$2(SharedBlockKvmBackend$34 parent, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.errList = errList;
        this.trigger = trigger;


        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$34$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$34$2 self, ErrorCodeList errorCodeList) {
        // The check reads the errList shared with the host callbacks, not the errorCodeList
        // argument. For example, if two hosts fail, causes holds two entries and the flow fails
        // with whichever was added first.
        if (!self.errList.getCauses().isEmpty()) {
            self.trigger.fail(self.errList.getCauses().get(0));
            return;
        }
        self.trigger.next();
    }
}
