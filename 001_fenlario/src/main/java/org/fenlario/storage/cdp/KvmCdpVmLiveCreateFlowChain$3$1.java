/*
 * Bus callback for a single image deletion sent during the rollback loop of the
 * create-dummy-images flow. run first calls the SetThreadContextAspect before-advice, then hands a
 * closure holding itself and the reply to AsyncBackupAspect around-advice. The body reached
 * through that closure calls compl.done(), which lets the While loop go on to the next uuid.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$3$1 extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$3 this$1;
    /**
     * Per-item completion of the While loop; the constructor also gives it to the superclass as
     * its backup.
     */
    private final WhileCompletion compl;

    KvmCdpVmLiveCreateFlowChain$3$1(KvmCdpVmLiveCreateFlowChain$3 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion compl) {
        this.this$1 = outer;
        this.compl = compl;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] state = new Object[]{this, reply};
        KvmCdpVmLiveCreateFlowChain$3$1$AjcClosure1 closure = new KvmCdpVmLiveCreateFlowChain$3$1$AjcClosure1(state);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    // the deletion result is ignored; the loop always moves on
    static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$3$1 callback, MessageReply reply) {
        callback.compl.done();
    }
}
