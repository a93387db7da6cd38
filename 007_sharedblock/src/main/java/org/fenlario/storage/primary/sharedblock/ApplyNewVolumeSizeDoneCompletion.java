/*
 * Ends the apply-new-volume-size loop by turning its collected errors into a flow outcome. done()
 * passes through the AsyncBackup around advice to doneBody, which either fails or advances the
 * trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ApplyNewVolumeSizeDoneCompletion extends WhileDoneCompletion {
	/**
	 * Flow trigger that receives exactly one outcome, either fail or next, per call of doneBody.
	 */
	private final FlowTrigger trigger;
	ApplyNewVolumeSizeDoneCompletion(AsyncBackup backup, FlowTrigger trigger) {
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
				new ApplyNewVolumeSizeDoneCompletionAjcClosure1(args));
	}

	static final void doneBody(ApplyNewVolumeSizeDoneCompletion completion, ErrorCodeList errorCodeList) {
		// Only the first cause is passed to fail(), and any later errors are dropped; with an
		// empty cause list the flow moves on through next().
		if (!errorCodeList.getCauses().isEmpty()) {
			completion.trigger.fail(errorCodeList.getCauses().get(0));
			return;
		}

		completion.trigger.next();
	}
}
