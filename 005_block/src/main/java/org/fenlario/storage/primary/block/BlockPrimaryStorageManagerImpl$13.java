/*
 * Flow-done handler for setting up block primary storage on a connected host. When the flow
 * finishes, it marks the storage's host reference as Connected and replies to the original message
 * with the prepared reply. handle first applies the thread-context before advice. It then passes
 * the real work to the AsyncBackupAspect around advice through a closure, which reaches
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedReply;

class BlockPrimaryStorageManagerImpl$13 extends FlowDoneHandler {
	final BlockPrimaryStorageManagerImpl impl;
	private final InitBlockPrimaryStorageOnHostConnectedMsg msg;
	private final InitBlockPrimaryStorageOnHostConnectedReply reply;

	BlockPrimaryStorageManagerImpl$13(BlockPrimaryStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, InitBlockPrimaryStorageOnHostConnectedMsg msg, InitBlockPrimaryStorageOnHostConnectedReply reply) {
		super(backup, backups);
		this.impl = impl;
		this.msg = msg;
		this.reply = reply;
		// Applies the HasThreadContextAspect after advice only once all three fields are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds the handler and slot 1 the data map, the positions the closure reads back.
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new BlockPrimaryStorageManagerImpl$13$AjcClosure1(args));
	}

	// body of handle(), invoked through the AsyncBackupAspect around advice
	static final void handle_aroundBody0(BlockPrimaryStorageManagerImpl$13 handler, Map data) {
		// Marks the host ref for this storage and host as Connected; the reply is sent only after
		// this call returns, and no error is set on it here.
		handler.impl.blockPrimaryStorageFactory.changeBlockPrimaryStorageHostRefStatus(handler.msg.getPrimaryStorageUuid(),
				handler.msg.getHostUuid(), PrimaryStorageHostStatus.Connected);

		handler.impl.bus.reply(handler.msg, handler.reply);
	}

}
