/*
 * Bus callback for the cancel-self-fencer message that advances the flow whatever the reply holds,
 * so an error reply never stops the flow. run applies the thread-context before advice. It then
 * routes the body through the AsyncBackupAspect around advice via a closure that reaches
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BlockPrimaryStorageManagerImpl$15$1 extends CloudBusCallBack {
	final BlockPrimaryStorageManagerImpl$15 flow;
	private final FlowTrigger trigger;

	BlockPrimaryStorageManagerImpl$15$1(BlockPrimaryStorageManagerImpl$15 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		// Applies the HasThreadContextAspect after advice once both fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		// Slot 0 holds the callback and slot 1 the reply, the positions the closure reads back.
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new BlockPrimaryStorageManagerImpl$15$1$AjcClosure1(args));
	}

	// body of run(), invoked through the AsyncBackupAspect around advice; the reply is ignored
	static final void run_aroundBody0(BlockPrimaryStorageManagerImpl$15$1 callback, MessageReply reply) {
		callback.trigger.next();
	}
}
