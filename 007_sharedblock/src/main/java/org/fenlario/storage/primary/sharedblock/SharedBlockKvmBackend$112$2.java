/*
 * Final handler of that loop; it turns the collected errors into a single flow outcome.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$112$2 extends WhileDoneCompletion
{
	private final FlowTrigger trigger;
	final SharedBlockKvmBackend$112 outer;

	SharedBlockKvmBackend$112$2(SharedBlockKvmBackend$112 handler, AsyncBackup backup, final AsyncBackup[] backups, FlowTrigger trigger)
	{
		super(backup, backups);
		this.outer = handler;
		this.trigger = trigger;
	}

	public void done(final ErrorCodeList errorCodeList)
	{
		// Only the first cause reaches the trigger: with causes [A, B] the flow fails with A and B
		// is dropped. An empty list moves the flow on.
		if (!errorCodeList.getCauses().isEmpty()) {
			this.trigger.fail(errorCodeList.getCauses().get(0));
			return;
		}
		this.trigger.next();
	}
}
