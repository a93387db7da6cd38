/*
 * Ends a loop by reporting to a Completion. It reports success when the shared errs list is empty,
 * and otherwise fails with the first error in that list. The ErrorCodeList argument is ignored,
 * and done acts directly without aspect advice.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CbtBackupManagerImpl$38 extends WhileDoneCompletion {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ Completion val$completion;
	
	CbtBackupManagerImpl$38(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backup, final List errs,
			final Completion completion) {
		this.this$0 = impl;
		this.val$errs = errs;
		this.val$completion = completion;
		super(parent, backup);
	}
	
	public void done(final ErrorCodeList errorCodeList) {
		// With errs [e1, e2] the caller fails with e1 only.
		if (this.val$errs.isEmpty()) {
			this.val$completion.success();
		}
		else {
			this.val$completion.fail((ErrorCode) this.val$errs.get(0));
		}
	}
}
