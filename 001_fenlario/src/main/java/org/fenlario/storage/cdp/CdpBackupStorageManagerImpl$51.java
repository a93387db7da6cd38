/*
 * Flow error handler that passes a flow failure on to a Completion. handle runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with AjcClosure1. The
 * closure's run calls handle_aroundBody0, which calls val$completion.fail(errCode) with the same
 * error code the flow reported.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$51 extends FlowErrorHandler {
	
	final CdpBackupStorageManagerImpl manager;
	/**
	 * Completion told of the failure; no other object is notified.
	 */
	private final Completion val$completion;
	
	CdpBackupStorageManagerImpl$51(final CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final Completion val$completion) {
		super(backup, backups);
		this.manager = manager;
		this.val$completion = val$completion;
		// HasThreadContextAspect after advice runs on the handler only after both fields are
		// assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// errCode and data ride in the closure array at indexes 1 and 2. Only errCode reaches the
		// caller.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new CdpBackupStorageManagerImpl$51$AjcClosure1(new Object[] {this, errCode, data}));
	}
	
	// body of handle(), reached through the aspect closure
	static final void handle_aroundBody0(CdpBackupStorageManagerImpl$51 handler, ErrorCode errCode, Map data) {
		handler.val$completion.fail(errCode);
	}
}
