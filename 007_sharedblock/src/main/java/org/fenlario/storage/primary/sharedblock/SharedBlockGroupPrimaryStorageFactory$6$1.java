/*
 * Workflow step callback that advances the flow when a bus reply arrives, whatever the reply
 * holds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class SharedBlockGroupPrimaryStorageFactory$6$1 extends CloudBusCallBack {
        final SharedBlockGroupPrimaryStorageFactory$6 outer;
        private final FlowTrigger trigger;

        SharedBlockGroupPrimaryStorageFactory$6$1(SharedBlockGroupPrimaryStorageFactory$6 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            // The reply is not inspected, so a failed reply still moves the flow on to its next
            // step, and nothing from the reply is recorded here.
            trigger.next();
        }
    }
