/*
 * Bus callback that moves the restore flow to its next step once a reply arrives. Its run method
 * first sets the thread context, then wraps the body in a closure and passes it to
 * AsyncBackupAspect. The body calls trigger.next() without reading the reply.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$8$2 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$8 flow;
    private final FlowTrigger trigger;
    KvmCdpVmLiveRestoreFlowChain$8$2(KvmCdpVmLiveRestoreFlowChain$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array order matches what KvmCdpVmLiveRestoreFlowChain$8$2$AjcClosure1 reads: index 0
        // holds this callback and index 1 the reply.
        Object[] args = new Object[]{this, reply};
        KvmCdpVmLiveRestoreFlowChain$8$2$AjcClosure1 closure = new KvmCdpVmLiveRestoreFlowChain$8$2$AjcClosure1(args);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    /**
     * The only caller in the shown code is the closure's run method.
     */
    static final void runBody(KvmCdpVmLiveRestoreFlowChain$8$2 callback, MessageReply reply) {
        callback.trigger.next();
    }
}
