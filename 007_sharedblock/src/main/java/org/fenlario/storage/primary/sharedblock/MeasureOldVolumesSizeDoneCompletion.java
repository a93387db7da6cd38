/*
 * Ends the loop that measures old volume sizes. done() goes through the AsyncBackup around advice
 * to doneBody, which fails the flow trigger on any error or otherwise lets the flow continue.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MeasureOldVolumesSizeDoneCompletion extends WhileDoneCompletion {
	/**
	 * Trigger of MeasureOldVolumesSizeFlow, handed in by its run() together with the same object
	 * as backup.
	 */
	private final FlowTrigger trigger;
	MeasureOldVolumesSizeDoneCompletion(AsyncBackup backup, FlowTrigger trigger) {
		super(backup);
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new MeasureOldVolumesSizeDoneCompletionAjcClosure1(args));
	}

	static final void doneBody(MeasureOldVolumesSizeDoneCompletion completion, ErrorCodeList errorCodeList) {
		// Any number of causes fails the flow, but only the first is reported; an empty list calls
		// next().
		if (!errorCodeList.getCauses().isEmpty()) {
			completion.trigger.fail(errorCodeList.getCauses().get(0));
			return;
		}

		completion.trigger.next();
	}
	
}
