/*
 * Bus callback for the deletion of the temporary snapshot. After the thread-context before advice
 * and the async-backup around advice, it fails the flow with the reply's error if the reply is
 * unsuccessful, and otherwise advances the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockImageStoreKvmBackend$5$6$1 extends CloudBusCallBack {

	final SharedBlockImageStoreKvmBackend$5$6 flow;

	private final FlowTrigger trigger;

	SharedBlockImageStoreKvmBackend$5$6$1(SharedBlockImageStoreKvmBackend$5$6 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		Object[] args = {this, reply};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new SharedBlockImageStoreKvmBackend$5$6$1$AjcClosure1(args));
	}

	// woven body, invoked through the AspectJ around-closure
	static final void run_aroundBody0(SharedBlockImageStoreKvmBackend$5$6$1 callback, MessageReply reply) {
		// The early return stops next() from running after fail(), so the trigger receives exactly
		// one outcome.
		if (!reply.isSuccess()) {
			callback.trigger.fail(reply.getError());
			return;
		}

		callback.trigger.next();
	}
}
