/*
 * Completion that reports the result of a loop to a wrapped Completion. done routes through
 * AsyncBackupAspect advice and CreateVmBackupJob$5$AjcClosure1 to done_aroundBody0. That method
 * decides only from the errorCodes list passed to the constructor and ignores the ErrorCodeList
 * argument.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CreateVmBackupJob$5 extends WhileDoneCompletion {
	private final List errorCodes;
	private final Completion completion;
	final CreateVmBackupJob job;

	CreateVmBackupJob$5(CreateVmBackupJob job, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, Completion completion) {
		super(backup, backups);
		this.job = job;
		this.errorCodes = errorCodes;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new CreateVmBackupJob$5$AjcClosure1(args));
	}

	// fails with the first collected error, if any
	static final void done_aroundBody0(CreateVmBackupJob$5 completion, ErrorCodeList errorCodeList) {
		// Example: errors e1 and e2 are in the list in that order, so fail receives e1 and e2 is
		// not reported. An empty list leads to success.
		if (!completion.errorCodes.isEmpty()) {
			completion.completion.fail((ErrorCode) completion.errorCodes.get(0));
			return;
		}
		completion.completion.success();
	}
}
