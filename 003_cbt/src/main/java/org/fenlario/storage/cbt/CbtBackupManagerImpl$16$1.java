/*
 * Completion that relays its outcome to a flow trigger: success advances the flow through next,
 * and fail forwards the same error code to trigger.fail, with no aspect advice around either call.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$16$1 extends Completion {
	CbtBackupManagerImpl$16$1(CbtBackupManagerImpl$16 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.trigger = trigger;
	}

	private final FlowTrigger trigger;
	final CbtBackupManagerImpl$16 owner;

	@Override
	public void success() {
		this.trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		this.trigger.fail(errorCode);
	}
}
