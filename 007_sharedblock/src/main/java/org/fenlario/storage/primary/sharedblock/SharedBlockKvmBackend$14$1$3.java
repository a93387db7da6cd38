/*
 * Final step of the per-host While loop. It decides from the shared errList filled by the per-host
 * completions, not from the list passed to done: any recorded cause fails the flow trigger with an
 * operr message listing all causes, and otherwise the flow moves to its next step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$14$1$3 extends WhileDoneCompletion {

    final SharedBlockKvmBackend$14$1 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$14$1$3(SharedBlockKvmBackend$14$1 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errorCodeList;
        this.trigger = flowTrigger;
    }

    
    public void done(ErrorCodeList errorCodeList) {
        if (!errList.getCauses().isEmpty()) {
            trigger.fail(Platform.operr("deactive installPath failed, because %s", errList.getCauses().toString()));
            return;
        }
        trigger.next();
    }
}
