/*
 * List callback for a batch of bus replies. It moves the flow on when no reply failed, and
 * otherwise fails the flow with the error of a failed reply.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageBase$41$1 extends CloudBusListCallBack {
    final /* synthetic */ FlowTrigger val$trigger;
    final BlockPrimaryStorageBase$41 this$1;
    
    BlockPrimaryStorageBase$41$1(final BlockPrimaryStorageBase$41 this$1, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger val$trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.val$trigger = val$trigger;
    }
    
    @Override
    public void run(final List<MessageReply> list) {
        // An empty list finds nothing and so calls next. With several failures, findAny may pick
        // any one of them, so the reported error is not tied to list order.
        final MessageReply messageReply = list.stream().filter(reply -> reply.isSuccess() == Boolean.FALSE).findAny().orElse(null);
        if (messageReply == null) {
            this.val$trigger.next();
        }
        else {
            this.val$trigger.fail(messageReply.getError());
        }
    }
}
