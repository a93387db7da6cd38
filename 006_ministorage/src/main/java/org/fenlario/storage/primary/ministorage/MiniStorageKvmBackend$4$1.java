/*
 * Completion that ties one async step to a workflow trigger: success calls next, and fail passes
 * the error code unchanged. Its methods call the trigger directly, with no advice calls in
 * between.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$4$1 extends Completion {
	final MiniStorageKvmBackend$4 owner;

	MiniStorageKvmBackend$4$1(MiniStorageKvmBackend$4 owner, AsyncBackup backup,
			AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.trigger = trigger;
	}

	private final FlowTrigger trigger;

	@Override
	public void success() {
		this.trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		this.trigger.fail(errorCode);
	}
}
