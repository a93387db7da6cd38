/*
 * Callback for the RecoverVmVolumesMsg reply. A successful reply marks the context as recovered
 * and advances the flow; a failed reply fails the flow with the reply's error. run() first hands
 * the callback to SetThreadContextAspect, then runs the body inside AsyncBackupAspect's around
 * advice through AjcClosure1. The constructor hands the new callback to HasThreadContextAspect.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$10$1 extends CloudBusCallBack {
	final KvmCdpVmLiveRestoreFlowChain$10 flow;
	private final RevertVmLongJobContext ctx;
	private final FlowTrigger trigger;

	KvmCdpVmLiveRestoreFlowChain$10$1(KvmCdpVmLiveRestoreFlowChain$10 flow, AsyncBackup backup, AsyncBackup[] backups, RevertVmLongJobContext ctx, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.ctx = ctx;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveRestoreFlowChain$10$1$AjcClosure1(new Object[]{this, reply}));
	}

	static final void run_aroundBody0(KvmCdpVmLiveRestoreFlowChain$10$1 callback, MessageReply reply) {
		if (reply.isSuccess()) {
			// Setting recovered makes the recovery flow's skip() return true, so the flow does not
			// send the message again for the same context.
			callback.ctx.setRecovered(true);
			callback.trigger.next();
		} else {
			callback.trigger.fail(reply.getError());
		}
	}
}
