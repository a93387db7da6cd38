/*
 * Reduces the combined result of a batch of parallel tasks to one workflow step outcome: done
 * fails the flow trigger with the first collected cause, or moves the flow on when no cause was
 * collected.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$7$3 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$7 outer;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$7$3(SharedBlockKvmBackend$7 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup,backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // With causes A, B and C collected, only A reaches trigger.fail and B and C are dropped;
        // an empty list leads to trigger.next.
        if (!errorCodeList.getCauses().isEmpty()) {
            trigger.fail(errorCodeList.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}
