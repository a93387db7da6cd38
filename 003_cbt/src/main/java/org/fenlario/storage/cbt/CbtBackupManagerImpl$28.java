/*
 * FlowErrorHandler that reports a flow's failure by calling fail() on the wrapped Completion with
 * the flow's ErrorCode. It has the same shape as the done handler in CbtBackupManagerImpl$27, but
 * serves the error path. handle() runs the SetThreadContextAspect before advice, then gives an
 * AjcClosure1 to the AsyncBackupAspect around advice. That closure's run() calls handleBody, which
 * drops the map.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$28 extends FlowErrorHandler {
	
	CbtBackupManagerImpl$28(CbtBackupManagerImpl imp,AsyncBackup parent,AsyncBackup[] backups, final Completion completion) {
		super(parent, backups);
		impl = imp;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final CbtBackupManagerImpl impl;
	private final Completion completion;
	
    
    public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// The array order this, errCode, data matches the indexes the closure reads: 1 for the
		// error code and 2 for the map.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,new CbtBackupManagerImpl$28$AjcClosure1(new Object[]{this,errCode,data}));
	}
	static final  void handleBody(final CbtBackupManagerImpl$28 self, final ErrorCode errCode, final Map data) {
		self.completion.fail(errCode);
	}
}
