/*
 * Finishes the loop that collects CBT backup infos. It either returns the gathered info list
 * through a ReturnValueCompletion or fails it. The result depends only on the shared errs list;
 * the body never reads the ErrorCodeList argument. done routes its body through AsyncBackupAspect
 * using a closure.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CbtBackupManagerImpl$33 extends WhileDoneCompletion {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ ReturnValueCompletion val$completion;
	private final /* synthetic */ List val$infos;
	
	CbtBackupManagerImpl$33(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backup, final List errs,
			final ReturnValueCompletion completion, final List infos) {
		this.this$0 = impl;
		this.val$errs = errs;
		this.val$completion = completion;
		this.val$infos = infos;
		super(parent, backup);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new CbtBackupManagerImpl$33$AjcClosure1(new Object[] { this, errorCodeList }));
	}
	
	static final void done_aroundBody0(final CbtBackupManagerImpl$33 self, final ErrorCodeList errorCodeList) {
		// Any error fails the whole call with the first entry. With errs [e1, e2] the caller sees
		// e1 and receives no infos, not even the ones that succeeded.
		if (self.val$errs.isEmpty()) {
			self.val$completion.success(self.val$infos);
		}
		else {
			self.val$completion.fail((ErrorCode) self.val$errs.get(0));
		}
	}
}
