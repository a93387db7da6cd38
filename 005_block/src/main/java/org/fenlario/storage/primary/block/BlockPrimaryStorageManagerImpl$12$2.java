/*
 * Rollback completion that continues the rollback whether the action succeeded or failed, and
 * drops the error code. Unlike the other completions here, its callbacks and constructor run
 * without any thread-context, async backup or single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$12$2 extends Completion {
	 final BlockPrimaryStorageManagerImpl$12 outer;

	 final FlowRollback trigger;

	BlockPrimaryStorageManagerImpl$12$2(BlockPrimaryStorageManagerImpl$12 outer, final AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		this.outer = outer;
		this.trigger = trigger;
		super(backup, backups);
	}

	@Override
	public void success() {
		trigger.rollback();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		trigger.rollback();
	}
}
