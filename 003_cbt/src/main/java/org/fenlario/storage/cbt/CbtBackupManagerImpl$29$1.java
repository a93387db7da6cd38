/*
 * Completion that turns an asynchronous result into a flow step through the FlowTrigger it holds.
 * A success calls trigger.next() to advance the flow. A failure calls trigger.fail() with the
 * unchanged ErrorCode.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$29$1 extends Completion {
	
	CbtBackupManagerImpl$29$1(CbtBackupManagerImpl$29 outer,AsyncBackup parent,AsyncBackup[] backups, final FlowTrigger trigger) {
		super(parent, backups);
		_holder$ = outer;
		this.trigger = trigger;
	}
	
	final CbtBackupManagerImpl$29 _holder$;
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
