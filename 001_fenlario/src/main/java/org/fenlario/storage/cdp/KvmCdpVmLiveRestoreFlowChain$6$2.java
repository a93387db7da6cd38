/*
 * Final callback of the While loop whose per-volume replies KvmCdpVmLiveRestoreFlowChain$6$1
 * handles; it turns the loop's collected error list into the flow trigger's next or fail.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * End of the instantiation loop: the first error fails the step, else it goes on.
 */
class KvmCdpVmLiveRestoreFlowChain$6$2 extends WhileDoneCompletion {
    final KvmCdpVmLiveRestoreFlowChain$6 flow;
    private final FlowTrigger trigger;

    KvmCdpVmLiveRestoreFlowChain$6$2(KvmCdpVmLiveRestoreFlowChain$6 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            trigger.next();
        } else {
            // Only the first cause is passed on; any further errors in the list are dropped.
            trigger.fail(errorCodeList.getCauses().get(0));
        }
    }
}
