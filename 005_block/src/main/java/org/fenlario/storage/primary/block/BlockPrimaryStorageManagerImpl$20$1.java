/*
 * Bus callback that advances the captured flow trigger once a reply arrives. It does not read the
 * reply, so the flow moves on whether or not the reply reports an error.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageManagerImpl$20$1 extends CloudBusCallBack {
     final BlockPrimaryStorageManagerImpl$20 this$1;
     final FlowTrigger val$trigger;

     BlockPrimaryStorageManagerImpl$20$1(BlockPrimaryStorageManagerImpl$20 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        // Forwards the backup completion(s) to the CloudBusCallBack base.
        super(backup, backups);
    }

    public void run(MessageReply reply) {
        this.val$trigger.next();
    }
}
