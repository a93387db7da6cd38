/*
 * Reply callback for the VM state change. Its run method first applies the thread-context aspect.
 * It then packs itself and the reply into an array and hands a closure over them to the async
 * backup aspect, which calls run_aroundBody0. That static method advances the flow chain on
 * success or fails it with the reply's error.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$6$1
extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$6 flow;
    private final FlowTrigger trigger;

    KvmCdpVmLiveCreateFlowChain$6$1(KvmCdpVmLiveCreateFlowChain$6 flow, AsyncBackup asyncBackup, AsyncBackup[] backupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, backupArray);
        this.flow = flow;
        this.trigger = flowTrigger;
        // The thread-context aspect is applied to the callback once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // thread context and async backup advice wrap the actual handler
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order matters here, because the closure reads the callback from index 0 and the
        // reply from index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$6$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$6$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
