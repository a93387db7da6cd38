/*
 * Workflow step with no rollback. Its run passes the message's host UUID, the primary storage UUID
 * and the backend's disk identifier to access$12.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageKvmBackend$39 extends NoRollbackFlow {
	MiniStorageKvmBackend$39(MiniStorageKvmBackend backend, InitKvmHostMsg msg) {
		this.backend = backend;
		this.msg = msg;
	}

	final MiniStorageKvmBackend backend;
	private final InitKvmHostMsg msg;

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// The trigger is passed in twice: once as the completion's backup and once as the target
		// the completion drives.
		MiniStorageKvmBackend.access$12(this.backend, this.msg.getHostUuid(), this.msg.getPrimaryStorageUuid(),
				this.backend.selfMiniStorage.getDiskIdentifier(),
				new MiniStorageKvmBackend$39$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
