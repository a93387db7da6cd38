/*
 * Runs once the while loop over hosts has finished. It fails the flow trigger if any per-host
 * completion recorded an error, and advances the trigger otherwise.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class GetSharedBlockUuidsTaskDoneHandler extends WhileDoneCompletion  {
    final DeactivateConversionSourceFlow task;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    GetSharedBlockUuidsTaskDoneHandler(DeactivateConversionSourceFlow task, AsyncBackup backup, ErrorCodeList errList,
                                       FlowTrigger trigger) {
        super(backup);
        this.task = task;
        this.errList = errList;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The shared errList is checked, not the errorCodeList argument. One failed host out of
        // three is enough to fail the trigger, and the message lists every collected cause.
        if (!errList.getCauses().isEmpty()) {
            trigger.fail(Platform.operr("deactivate volume encryption conversion source paths on all connected hosts failed, because %s", errList.getCauses()));
            return;
        }

        trigger.next();
    }
}
