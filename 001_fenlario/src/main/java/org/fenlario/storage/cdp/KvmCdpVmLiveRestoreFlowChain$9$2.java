/*
 * Handles the reply to the StopVmInstanceMsg sent by $9.rollback. The reply goes through the
 * thread-context aspect and AsyncBackupAspect's around advice, using the same state layout as the
 * start callback. It then reaches run_aroundBody0, which passes the rollback on.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$9$2 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$9 owner;

    private final FlowRollback trigger;

    KvmCdpVmLiveRestoreFlowChain$9$2(KvmCdpVmLiveRestoreFlowChain$9 owner, AsyncBackup backup,
            AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        // The closure reads the reply from state[1], so the slot order here must not change.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new KvmCdpVmLiveRestoreFlowChain$9$2$AjcClosure1(state));
    }

    static final void run_aroundBody0(KvmCdpVmLiveRestoreFlowChain$9$2 callback, MessageReply reply) {
        // The reply is not checked: rollback continues even if stopping the VM failed.
        callback.trigger.rollback();
    }
}
