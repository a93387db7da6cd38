/*
 * Final handler for a while loop. It moves the flow on when the captured error list is empty, and
 * otherwise fails the flow with the first recorded cause.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$1$3 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$1 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$1$3(SharedBlockKvmBackend$1 param, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = param;
        this.errList = errorCodeList;
        this.trigger = flowTrigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // The decision uses the list captured at construction, not the done argument. For example,
        // causes [E1, E2] fail the flow with E1, and [] calls next().
        if (this.errList.getCauses().isEmpty()) {
            this.trigger.next();
            return;
        }
        FlowTrigger flowTrigger = this.trigger;
        List<ErrorCode> causes = this.errList.getCauses();
        flowTrigger.fail(causes.get(0));
    }
}
