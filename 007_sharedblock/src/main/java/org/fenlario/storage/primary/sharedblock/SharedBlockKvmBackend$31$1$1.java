/*
 * Bus reply callback for the template download step. A failed reply fails the flow with the
 * reply's error, and a successful one advances it with next(); nothing else in the reply is used.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockKvmBackend$31$1$1 extends CloudBusCallBack {
	final SharedBlockKvmBackend$31$1 owner;
	private final FlowTrigger val$trigger;

	SharedBlockKvmBackend$31$1$1(SharedBlockKvmBackend$31$1 owner, AsyncBackup backup, AsyncBackup[] backups,
			FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.val$trigger = trigger;
	}

	public void run(MessageReply reply) {
		if (!reply.isSuccess()) {
			val$trigger.fail(reply.getError());
		} else {
			val$trigger.next();
		}
	}
}
