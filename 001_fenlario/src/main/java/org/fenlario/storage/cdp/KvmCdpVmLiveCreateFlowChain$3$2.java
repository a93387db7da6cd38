/*
 * Completion that runs once the While loop deleting temporary images has finished, and then
 * resumes the flow rollback. done puts itself and the error list into AjcClosure1 and passes it to
 * AsyncBackupAspect around-advice, which reaches done_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmCdpVmLiveCreateFlowChain$3$2 extends WhileDoneCompletion {
    final KvmCdpVmLiveCreateFlowChain$3 this$1;
    private final FlowRollback val$trigger;

    KvmCdpVmLiveCreateFlowChain$3$2(KvmCdpVmLiveCreateFlowChain$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        this.this$1 = outer;
        this.val$trigger = rollback;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        Object[] state = new Object[]{this, errorCodeList};
        KvmCdpVmLiveCreateFlowChain$3$2$AjcClosure1 closure = new KvmCdpVmLiveCreateFlowChain$3$2$AjcClosure1(state);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, closure);
    }

    /**
     * The collected errors are never examined, so failed deletions cannot stop the rollback from
     * continuing.
     */
    static final void done_aroundBody0(KvmCdpVmLiveCreateFlowChain$3$2 completion, ErrorCodeList errorCodeList) {
        completion.val$trigger.rollback();
    }
}
