/*
 * Completion that receives a string result from an asynchronous call. On success it stores the
 * string as the initiator name on the handler's host-ref object, writes the same value to every
 * BlockPrimaryStorageHostRefVO row with that host UUID, and then advances the flow. On failure it
 * fails the flow with the given error.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$13$1 extends ReturnValueCompletion<String> {
	final FlowTrigger trigger;
	final BlockPrimaryStorageManagerImpl$13 handler;

	BlockPrimaryStorageManagerImpl$13$1(final BlockPrimaryStorageManagerImpl$13 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.handler = handler;
		this.trigger = trigger;
	}

	@Override
	public void success(String returnValue) {
		handler.blockPrimaryStorageHostRefVO.setInitiatorName(returnValue);
		SQL.New(BlockPrimaryStorageHostRefVO.class).eq(BlockPrimaryStorageHostRefVO_.hostUuid, handler.blockPrimaryStorageHostRefVO.getHostUuid())
				.set(BlockPrimaryStorageHostRefVO_.initiatorName, returnValue).update();
		trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		trigger.fail(errorCode);
	}
}
