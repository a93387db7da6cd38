/*
 * Reply callback for the volume recovery request. Its run method goes through the thread-context
 * and async backup aspects, and the handling itself is in run_aroundBody0. On success it sets the
 * context's recovered flag and then advances the chain, so the recovery flow's skip check sees
 * true if it runs again with the same context. On failure it fails the chain with the reply's
 * error.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$7$1
extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$7 flow;
    private final CreateVmLongJobContext context;
    private final FlowTrigger trigger;

    KvmCdpVmLiveCreateFlowChain$7$1(KvmCdpVmLiveCreateFlowChain$7 flow, AsyncBackup asyncBackup, AsyncBackup[] backupArray, CreateVmLongJobContext createVmLongJobContext, FlowTrigger flowTrigger) {
        super(asyncBackup, backupArray);
        this.flow = flow;
        this.context = createVmLongJobContext;
        this.trigger = flowTrigger;
        // The thread-context aspect is applied once the context and trigger fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // thread context and async backup advice wrap the actual handler
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        // The closure receives os and reads the reply back from os[1].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$7$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$7$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.context.setRecovered(true);
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
