/*
 * A message-bus callback for an image chain query. On an error reply it fails the flow trigger
 * with that error. Otherwise it reads the GetImageChainInfoReply and, when the chain has more than
 * one entry, stores true in the flow data under the outer flow's needPullImageChainToken key. It
 * then moves the flow on.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class BlockPrimaryStorageBase$ImageCache$2$2$1 extends CloudBusCallBack {
    final Map val$data;
    final FlowTrigger val$trigger;
    final BlockPrimaryStorageBase$ImageCache$2$2 this$3;

    BlockPrimaryStorageBase$ImageCache$2$2$1(BlockPrimaryStorageBase$ImageCache$2$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, Map data) {
        this.this$3 = outer;
        this.val$trigger = flowTrigger;
        this.val$data = data;
        super(backup, backups);
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            this.val$trigger.fail(reply.getError());
            return;
        }
        GetImageChainInfoReply r = (GetImageChainInfoReply)reply.castReply();
        // A chain of size 1 or 0 leaves the key untouched, while a chain of size 2 or more stores
        // true.
        if (r.getChain().size() > 1) {
            this.val$data.put(this.this$3.val$needPullImageChainToken, true);
        }
        this.val$trigger.next();
    }
}
