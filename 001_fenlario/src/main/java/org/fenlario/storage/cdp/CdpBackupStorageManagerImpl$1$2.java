/*
 * Reply handler for a bus message sent inside a flow step. A failed reply stops the step by
 * passing the reply's error to the captured trigger.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$1$2 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$1 this$1;
    private final FlowTrigger val$trigger;

    CdpBackupStorageManagerImpl$1$2(CdpBackupStorageManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        // The trigger is the only state the handler reads when a reply arrives.
        this.val$trigger = flowTrigger;
        super(backup, backups);
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            this.val$trigger.fail(reply.getError());
        }
    }
}
