/*
 * Message-bus reply callback for a flow step: a successful reply advances the flow trigger, and
 * any other reply fails it with the reply's error. run() sets thread context, then hands
 * AjcClosure1 to the AsyncBackupAspect around advice, which reaches run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageBase$5$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final BlockPrimaryStorageBase$5 flow;

    BlockPrimaryStorageBase$5$1(BlockPrimaryStorageBase$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        // Registers this callback with the thread-context aspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 holds the reply that AjcClosure1 reads back from its state.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new BlockPrimaryStorageBase$5$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(BlockPrimaryStorageBase$5$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            // The error carried by the reply is forwarded unchanged.
            callback.trigger.fail(reply.getError());
        }
    }
}
