/*
 * Flow-error handler for setting up block primary storage on a host. When the flow fails, it
 * copies the error into the prepared reply, marks the storage's host reference as Disconnected and
 * replies to the original message. handle applies the thread-context before advice. It then routes
 * the body through the AsyncBackupAspect around advice by way of a closure that reaches
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedReply;

class BlockPrimaryStorageManagerImpl$14 extends FlowErrorHandler {
	final BlockPrimaryStorageManagerImpl impl;
	private final InitBlockPrimaryStorageOnHostConnectedReply reply;
	private final InitBlockPrimaryStorageOnHostConnectedMsg msg;

	BlockPrimaryStorageManagerImpl$14(BlockPrimaryStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, InitBlockPrimaryStorageOnHostConnectedReply reply, InitBlockPrimaryStorageOnHostConnectedMsg msg) {
		super(backup, backups);
		this.impl = impl;
		this.reply = reply;
		this.msg = msg;
		// Applies the HasThreadContextAspect after advice once every field is assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot order must match the closure: 0 is the handler, 1 the error code and 2 the data
		// map; a different order would hand the body the wrong types.
		Object[] args = new Object[3];
		args[0] = this;
		args[1] = errCode;
		args[2] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new BlockPrimaryStorageManagerImpl$14$AjcClosure1(args));
	}

	// body of handle(), invoked through the AsyncBackupAspect around advice
	static final void handle_aroundBody0(BlockPrimaryStorageManagerImpl$14 handler, ErrorCode errCode, Map data) {
		// The error is copied in before the reply is sent, so the reply carries the cause of the
		// failure.
		handler.reply.setError(errCode);
		// Unlike the done handler, this path marks the host ref Disconnected.
		handler.impl.blockPrimaryStorageFactory.changeBlockPrimaryStorageHostRefStatus(handler.msg.getPrimaryStorageUuid(),
				handler.msg.getHostUuid(), PrimaryStorageHostStatus.Disconnected);

		handler.impl.bus.reply(handler.msg, handler.reply);
	}

}
