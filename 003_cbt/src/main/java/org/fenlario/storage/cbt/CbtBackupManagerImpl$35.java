/*
 * Completes a plain Completion after a loop whose iterations record failures in a shared errs
 * list. The ErrorCodeList passed to done is not read, so success or failure depends only on errs.
 * done runs its body through AsyncBackupAspect.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CbtBackupManagerImpl$35 extends WhileDoneCompletion {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ Completion val$completion;
	
	CbtBackupManagerImpl$35(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backup, final List errs,
			final Completion completion) {
		this.this$0 = impl;
		this.val$errs = errs;
		this.val$completion = completion;
		super(parent, backup);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new CbtBackupManagerImpl$35$AjcClosure1(new Object[] { this, errorCodeList }));
	}
	
	static final void done_aroundBody0(final CbtBackupManagerImpl$35 self, final ErrorCodeList errorCodeList) {
		// An empty errs list means success. Otherwise only the first error is reported, so if
		// three volumes failed, the caller sees only the first error recorded.
		if (self.val$errs.isEmpty()) {
			self.val$completion.success();
		}
		else {
			self.val$completion.fail((ErrorCode) self.val$errs.get(0));
		}
	}
}
