/*
 * Reports the outcome of a batch of looped steps: when the loop is done, its error list decides
 * whether the wrapped Completion gets success or fail. The done call does not act directly; it
 * hands an AjcClosure1 holding this object and the error list to AsyncBackupAspect's around
 * advice, and that advice runs done_aroundBody0.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class CbtBackupManagerImpl$30 extends WhileDoneCompletion {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ Completion val$completion;
	
	CbtBackupManagerImpl$30(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backups, final Completion completion) {
		this.this$0 = impl;
		this.val$completion = completion;
		super(parent, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new CbtBackupManagerImpl$30$AjcClosure1(new Object[] { this, errorCodeList }));
	}
	
	static final void done_aroundBody0(final CbtBackupManagerImpl$30 self, final ErrorCodeList errorCodeList) {
		// Only the first cause is passed on, so with causes [e1, e2] the caller gets e1 and e2 is
		// dropped. An empty cause list counts as success.
		if (!errorCodeList.getCauses().isEmpty()) {
			self.val$completion.fail(errorCodeList.getCauses().get(0));
		}
		else {
			self.val$completion.success();
		}
	}
}
