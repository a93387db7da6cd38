/*
 * Completion that forwards success to next() and failure to fail(errorCode) on the held
 * FlowTrigger directly. It makes none of the thread-context or aspect calls found in the $49$1 and
 * $5$1 completions.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$50$1 extends Completion {
	
	final CdpBackupStorageManagerImpl$50 flow;
	private final FlowTrigger val$trigger;
	
	CdpBackupStorageManagerImpl$50$1(final CdpBackupStorageManagerImpl$50 flow, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger val$trigger) {
		super(backup, backups);
		this.flow = flow;
		this.val$trigger = val$trigger;
	}
	
	public void success() {
		this.val$trigger.next();
	}
	
	public void fail(final ErrorCode errorCode) {
		this.val$trigger.fail(errorCode);
	}
}
