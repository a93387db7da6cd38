/*
 * Completion for an agent ping that never fails the flow. A successful response sets slot 0 of the
 * handler's psIsAlreadyMounted array to true. A failure advances the flow without touching that
 * slot, so the slot keeps whatever value it held before.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$14$1 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp> {
	final FlowTrigger trigger;
	final BlockPrimaryStorageManagerImpl$14 handler;

	BlockPrimaryStorageManagerImpl$14$1(final BlockPrimaryStorageManagerImpl$14 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.handler = handler;
		this.trigger = trigger;
	}

	@Override
	public void success(BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
		handler.psIsAlreadyMounted[0] = true;
		trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		trigger.next();
	}
}
