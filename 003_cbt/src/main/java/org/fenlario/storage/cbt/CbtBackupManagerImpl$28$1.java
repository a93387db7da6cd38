/*
 * Completion that feeds an asynchronous result back into a flow through its FlowTrigger. success()
 * calls trigger.next() so the flow goes on to its next step. fail() passes the same ErrorCode to
 * trigger.fail() without changing it.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$28$1 extends Completion {
	
	CbtBackupManagerImpl$28$1(CbtBackupManagerImpl$28 outer,AsyncBackup parent,AsyncBackup[] backups, final FlowTrigger trigger) {
		super(parent, backups);
		_holder$ = outer;
		this.trigger = trigger;
	}
	
	final CbtBackupManagerImpl$28 _holder$;
	private final FlowTrigger trigger;
	
    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
