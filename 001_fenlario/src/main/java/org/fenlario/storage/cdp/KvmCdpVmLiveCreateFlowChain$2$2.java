/*
 * Completion handed to unexportRp when the recover-data-source flow is rolled back; however the
 * unexport ends, it continues the rollback chain. Each public callback first calls the
 * SetThreadContextAspect before-advice, then packs its arguments into a closure and passes it to
 * AsyncBackupAspect around-advice. On the fail path, AjcClosure7 leads to fail_aroundBody6, which
 * wraps the call once more in a closure for CompletionSingleCallAspect. fail_aroundBody4 and
 * success_aroundBody0 hold the real work: calling val$trigger.rollback(). After the superclass
 * constructor, the constructor registers the instance with HasThreadContextAspect.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class KvmCdpVmLiveCreateFlowChain$2$2 extends Completion {
    final KvmCdpVmLiveCreateFlowChain$2 this$1;
    /**
     * Rollback handle received by the enclosing flow's rollback(), kept so that either outcome can
     * resume the chain.
     */
    private final FlowRollback val$trigger;

    KvmCdpVmLiveCreateFlowChain$2$2(KvmCdpVmLiveCreateFlowChain$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        this.this$1 = outer;
        this.val$trigger = rollback;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] state = new Object[]{this};
        KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure3 closure = new KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure3(state);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, closure);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code sits at index 1, which is where AjcClosure7.run reads it back.
        Object[] state = new Object[]{this, errorCode};
        KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure7 closure = new KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure7(state);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, closure);
    }

    // success and failure both continue the rollback chain
    static final void success_aroundBody0(KvmCdpVmLiveCreateFlowChain$2$2 completion) {
        completion.val$trigger.rollback();
    }

    static final void success_aroundBody2(KvmCdpVmLiveCreateFlowChain$2$2 completion) {
        Object[] state = new Object[]{completion};
        KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure1 closure = new KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure1(state);
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
    }

    static final void fail_aroundBody4(KvmCdpVmLiveCreateFlowChain$2$2 completion, ErrorCode errorCode) {
        // errorCode is neither logged nor passed on, so an unexport failure ends here.
        completion.val$trigger.rollback();
    }

    static final void fail_aroundBody6(KvmCdpVmLiveCreateFlowChain$2$2 completion, ErrorCode errorCode) {
        Object[] state = new Object[]{completion, errorCode};
        KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure5 closure = new KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure5(state);
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
    }
}
