/*
 * Completion used during rollback; the rollback continues whether the detach succeeds or fails.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$47$2 extends Completion {
	final StorageDeviceManagerImpl$47 flow;
	private final FlowRollback rollback;

	public void success() {
		this.rollback.rollback();
	}

	public void fail(ErrorCode errorCode) {
		// A failed detach is only logged at debug level; the error is not passed to the rollback,
		// so it cannot stop it.
		StorageDeviceManagerImpl.logger.debug(String.format("detach nvme server failed but still continue: %s", errorCode));
		this.rollback.rollback();
	}

	StorageDeviceManagerImpl$47$2(StorageDeviceManagerImpl$47 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
		super(backup, backups);
		this.flow = flow;
		this.rollback = rollback;
	}
}
