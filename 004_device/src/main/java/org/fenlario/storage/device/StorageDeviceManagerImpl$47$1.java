/*
 * Completion for one NVMe connect attempt: success advances the flow, and failure retries through
 * the owning flow while its shared counter stays above zero.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$47$1 extends Completion {
	final StorageDeviceManagerImpl$47 flow;
	private final FlowTrigger trigger;

	public void success() {
		this.trigger.next();
	}

	public void fail(ErrorCode errorCode) {
		// The decrement comes first, so with remainTimes at 2 the first failure leaves 1 and
		// retries, and the second leaves 0 and fails the trigger with that error.
		if (this.flow.remainTimes.decrementAndGet() > 0) {
			StorageDeviceManagerImpl.logger.debug(String.format("failed to connect nvme server[%s], retry (remain %d times)", errorCode, this.flow.remainTimes.get()));
			this.flow.nextRetry(this.trigger);
		} else {
			this.trigger.fail(errorCode);
		}

	}

	StorageDeviceManagerImpl$47$1(StorageDeviceManagerImpl$47 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
	}
}
