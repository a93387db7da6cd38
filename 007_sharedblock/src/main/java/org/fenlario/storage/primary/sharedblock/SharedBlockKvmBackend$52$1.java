/*
 * Reports a bus reply to a workflow step: a successful reply moves the flow to its next step, and
 * any other reply fails it with the reply's error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockKvmBackend$52$1 extends CloudBusCallBack {
	final SharedBlockKvmBackend$52 outer;
	private final FlowTrigger trigger;
	SharedBlockKvmBackend$52$1(SharedBlockKvmBackend$52 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger){
		super(asyncBackup, asyncBackups);
		this.outer = outer;
		this.trigger = trigger;
	}
	@Override
    public void run(MessageReply reply) {
        // Each reply calls exactly one of next or fail on this trigger.
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
