/*
 * Closing callback of the outer loop, which ends a flow step: an empty errList moves the flow to
 * next, and otherwise the flow fails with the first gathered error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$13$4 extends WhileDoneCompletion {
    final /* synthetic */ SharedBlockKvmBackend$13 this$2;
    private final ErrorCodeList val$errList;
    private final FlowTrigger val$trigger;

    SharedBlockKvmBackend$13$4(SharedBlockKvmBackend$13 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$errList = errorCodeList;
        this.val$trigger = flowTrigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // The decision reads the shared errList filled by the item callbacks, not the
        // errorCodeList argument; causes [A, B] fail the flow with A.
        if (this.val$errList.getCauses().isEmpty()) {
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(this.val$errList.getCauses().get(0));
        }
    }
}
