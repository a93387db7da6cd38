/*
 * Bus callback on the rollback path. When the reply arrives, it runs
 * KvmCdpVmLiveRestoreFlowChain$8$4$1 to reattach the existing root volume, then calls rollback on
 * the stored FlowRollback. Thread context and AsyncBackupAspect handling take the same closure
 * route as in KvmCdpVmLiveRestoreFlowChain$8$2.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$8$4 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$8 flow;
    /**
     * Handed to the batch in runBody, which reads getExistingRootVolumeUuid from it.
     */
    private final RevertVmLongJobContext ctx;
    private final FlowRollback trigger;
    KvmCdpVmLiveRestoreFlowChain$8$4(KvmCdpVmLiveRestoreFlowChain$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger, RevertVmLongJobContext ctx) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.ctx = ctx;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        KvmCdpVmLiveRestoreFlowChain$8$4$AjcClosure1 closure = new KvmCdpVmLiveRestoreFlowChain$8$4$AjcClosure1(args);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    static final void runBody(KvmCdpVmLiveRestoreFlowChain$8$4 callback, MessageReply reply) {
        (new KvmCdpVmLiveRestoreFlowChain$8$4$1(callback, callback.ctx)).execute();
        // Runs after execute() returns, so the root volume is already reattached when rollback
        // proceeds; the reply is not read.
        callback.trigger.rollback();
    }
}
