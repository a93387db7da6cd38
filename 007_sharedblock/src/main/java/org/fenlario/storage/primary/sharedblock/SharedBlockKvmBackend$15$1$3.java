/*
 * Final step of the per-host loop: once the While is done, it ends the flow trigger. If any host
 * error was recorded in errList, it fails the trigger with an operr message; otherwise it calls
 * next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$15$1$3 extends WhileDoneCompletion {

    private final ErrorCodeList val$errList;
    private final FlowTrigger val$trigger;
    final SharedBlockKvmBackend$15$1 this$2;

    /**
     * The errorCodeList argument is not consulted; only errList, which the per-host completions
     * fill, decides the outcome.
     */
    public void done(ErrorCodeList errorCodeList) {
        if (!this.val$errList.getCauses().isEmpty()) {
            // The branch is chosen from val$errList, and the message text lists the causes of
            // val$errList as well.
            this.val$trigger.fail(Platform.operr("deactive installPath failed, because %s", this.val$errList.getCauses().toString()));
        } else {
            // The flow continues only when every host call succeeded and errList stayed empty.
            this.val$trigger.next();
        }
    }

    SharedBlockKvmBackend$15$1$3(SharedBlockKvmBackend$15$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$errList = errorCodeList;
        this.val$trigger = flowTrigger;
    }
}
