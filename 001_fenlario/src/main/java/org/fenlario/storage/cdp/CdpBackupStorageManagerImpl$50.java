/*
 * Flow-done handler that reports success to a Completion. handle runs SetThreadContextAspect
 * before advice, then AsyncBackupAspect around advice with AjcClosure1. The closure's run calls
 * handle_aroundBody0, which calls val$completion.success(). The flow's data map travels along, but
 * the body never reads it.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CdpBackupStorageManagerImpl$50 extends FlowDoneHandler {
	
	final CdpBackupStorageManagerImpl manager;
	/**
	 * Completion told of the flow's end, and the only object this handler notifies.
	 */
	private final Completion val$completion;
	
	CdpBackupStorageManagerImpl$50(final CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final Completion val$completion) {
		super(backup, backups);
		this.manager = manager;
		this.val$completion = val$completion;
		// After advice runs on the new handler once val$completion is set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new CdpBackupStorageManagerImpl$50$AjcClosure1(new Object[] {this, data}));
	}
	
	// body of handle(), reached through the aspect closure
	static final void handle_aroundBody0(CdpBackupStorageManagerImpl$50 handler, Map data) {
		handler.val$completion.success();
	}
}
