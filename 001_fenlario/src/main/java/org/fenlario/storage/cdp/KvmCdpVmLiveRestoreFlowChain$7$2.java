/*
 * The final callback of the resize loop in KvmCdpVmLiveRestoreFlowChain$7. When the While over
 * reused volumes finishes, done goes through AsyncBackupAspect and then either moves the restore
 * flow on or fails it, using the trigger held since construction.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmCdpVmLiveRestoreFlowChain$7$2 extends WhileDoneCompletion {
    final KvmCdpVmLiveRestoreFlowChain$7 outer;
    private final FlowTrigger trigger;

    KvmCdpVmLiveRestoreFlowChain$7$2(KvmCdpVmLiveRestoreFlowChain$7 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new KvmCdpVmLiveRestoreFlowChain$7$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(KvmCdpVmLiveRestoreFlowChain$7$2 self, ErrorCodeList errorCodeList) {
        // An empty cause list means no volume reported an error, so the flow advances. Otherwise
        // only the first cause is passed to fail; for example, causes [A, B] fail the flow with A.
        if (errorCodeList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail(errorCodeList.getCauses().get(0));
        }
    }
}
