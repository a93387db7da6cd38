/*
 * Collects the replies to the batch of host-connect messages and turns them into one flow outcome.
 * run sets the thread context and passes AjcClosure1 to AsyncBackupAspect. That closure calls
 * run_aroundBody0, which either advances the trigger or fails it.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageBase$39$1 extends CloudBusListCallBack {
    final BlockPrimaryStorageBase$39 flow;
    private final FlowTrigger trigger;

    BlockPrimaryStorageBase$39$1(BlockPrimaryStorageBase$39 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        Object[] state = new Object[]{this, replies};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this,
                new BlockPrimaryStorageBase$39$1$AjcClosure1(state));
    }

    // fails the flow with the first failed reply, otherwise continues
    static final void run_aroundBody0(BlockPrimaryStorageBase$39$1 callback, List<MessageReply> replies) {
        // Each reply's isSuccess is compared with Boolean.FALSE, and findAny returns whichever
        // failing reply the stream yields. With an empty list or no failures, r is null.
        MessageReply r = replies.stream().filter((rr) -> {
            return rr.isSuccess() == Boolean.FALSE;
        }).findAny().orElse(null);
        // Any single failure fails the whole step with that reply's error, and the remaining
        // replies are not examined.
        if (r == null) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(r.getError());
        }

    }
}
