/*
 * Flow-done handler that, once the flow finishes, reports the first of its captured volume-info
 * lists to the waiting completion. handle runs the SetThreadContextAspect before-advice, then
 * gives AsyncBackupAspect's around-advice a closure holding {this, data}. The body in
 * handle_aroundBody0 runs only if that advice proceeds through the closure.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CbtBackupManagerImpl$15 extends FlowDoneHandler {
	CbtBackupManagerImpl$15(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, List... volumeInfos) {
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		this.volumeInfos = volumeInfos;
		// The HasThreadContextAspect after-advice is called only after all three fields are
		// assigned, so it sees a fully set instance.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final ReturnValueCompletion completion;
	/**
	 * This is a varargs array filled at construction. handle reads only index 0, so at least one
	 * list must be passed or handle_aroundBody0 throws ArrayIndexOutOfBoundsException.
	 */
	private final List[] volumeInfos;
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// the actual body runs in handle_aroundBody0, reached through the closure
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new CbtBackupManagerImpl$15$AjcClosure1(new Object[] { this, data }));
	}
	static final void handle_aroundBody0(CbtBackupManagerImpl$15 ajc$this, Map data) {
		ajc$this.completion.success(ajc$this.volumeInfos[0]);
	}
	final CbtBackupManagerImpl manager;
}
