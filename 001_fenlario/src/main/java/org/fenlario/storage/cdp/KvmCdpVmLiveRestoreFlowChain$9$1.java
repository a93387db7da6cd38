/*
 * Handles the reply to the StartVmInstanceMsg sent by $9.run. run first sets the thread context.
 * It then packs itself and the reply into a state array and passes an AjcClosure1 to
 * AsyncBackupAspect's around advice, which ends in run_aroundBody0. On success the handler marks
 * the VM started in the shared context and advances the flow. On failure it fails the flow with
 * the reply's error.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$9$1 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$9 owner;

    private final RevertVmLongJobContext ctx;

    private final FlowTrigger trigger;

    KvmCdpVmLiveRestoreFlowChain$9$1(KvmCdpVmLiveRestoreFlowChain$9 owner, AsyncBackup backup,
            AsyncBackup[] backups, RevertVmLongJobContext ctx, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.ctx = ctx;
        this.trigger = trigger;
        // The thread-context aspect is attached to the callback as soon as it is built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slot order must match the closure, which reads the reply from state[1].
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new KvmCdpVmLiveRestoreFlowChain$9$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(KvmCdpVmLiveRestoreFlowChain$9$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // Set before next() so $9.skip returns true if the chain resumes.
            callback.ctx.setVmStarted(true);
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
