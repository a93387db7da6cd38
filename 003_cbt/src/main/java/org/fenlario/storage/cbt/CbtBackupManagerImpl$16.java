/*
 * Flow error handler that, when the flow fails, fails the caller's ReturnValueCompletion with the
 * same error code. handle first runs the SetThreadContextAspect before-advice. It then gives
 * AsyncBackupAspect's around-advice a closure holding {this, errCode, data}, and the completion is
 * failed in handle_aroundBody0 only when that advice proceeds.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$16 extends FlowErrorHandler {
	CbtBackupManagerImpl$16(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		// The after-advice runs once manager and completion are both set, so it never observes
		// this handler with empty fields.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final ReturnValueCompletion completion;
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// the actual body runs in handle_aroundBody0, reached through the closure
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new CbtBackupManagerImpl$16$AjcClosure1(new Object[] { this, errCode, data }));
	}
	static final void handle_aroundBody0(CbtBackupManagerImpl$16 ajc$this, ErrorCode errCode, Map data) {
		ajc$this.completion.fail(errCode);
	}
	final CbtBackupManagerImpl manager;
}
