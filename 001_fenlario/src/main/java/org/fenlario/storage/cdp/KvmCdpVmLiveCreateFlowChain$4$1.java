/*
 * Bus callback for a create-VM request. When the reply succeeds, it stores the new VM's inventory
 * on the shared CreateVmLongJobContext and advances the flow; otherwise it fails the flow with the
 * reply's error. run first calls the SetThreadContextAspect before-advice, then passes a closure
 * holding itself and the reply to AsyncBackupAspect around-advice, which reaches run_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CreateVmInstanceReply;

class KvmCdpVmLiveCreateFlowChain$4$1 extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$4 this$1;
    private final CreateVmLongJobContext val$ctx;
    private final FlowTrigger val$trigger;

    KvmCdpVmLiveCreateFlowChain$4$1(KvmCdpVmLiveCreateFlowChain$4 outer, AsyncBackup backup, AsyncBackup[] backups, CreateVmLongJobContext ctx, FlowTrigger trigger) {
        this.this$1 = outer;
        this.val$ctx = ctx;
        this.val$trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] state = new Object[]{this, reply};
        KvmCdpVmLiveCreateFlowChain$4$1$AjcClosure1 closure = new KvmCdpVmLiveCreateFlowChain$4$1$AjcClosure1(state);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$4$1 callback, MessageReply r) {
        if (r.isSuccess()) {
            // A successful reply is cast to CreateVmInstanceReply. The inventory is stored before
            // next() so that the context already holds it when the flow advances.
            CreateVmInstanceReply reply = (CreateVmInstanceReply)r.castReply();
            callback.val$ctx.setVmInv(reply.getInventory());
            callback.val$trigger.next();
        } else {
            // The reply's error is passed unchanged as the reason the flow failed.
            callback.val$trigger.fail(r.getError());
        }

    }
}
