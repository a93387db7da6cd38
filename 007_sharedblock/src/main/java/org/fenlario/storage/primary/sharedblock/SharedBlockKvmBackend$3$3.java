/*
 * Final handler for a loop whose items record errors in errList. When the loop is done, it fails
 * the flow trigger with the first recorded error, or moves the flow on if none were recorded.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$3$3 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$3 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$3$3(SharedBlockKvmBackend$3 outer, AsyncBackup parent, AsyncBackup[] parents, ErrorCodeList errList, FlowTrigger flowTrigger) {
        super(parent, parents);
        this.outer = outer;
        this.errList = errList;
        this.trigger = flowTrigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // Reads the list captured at construction, not the errorCodeList argument; with causes
        // [e1, e2] the flow fails with e1 alone.
        if (!errList.getCauses().isEmpty()) {
            trigger.fail(errList.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}
