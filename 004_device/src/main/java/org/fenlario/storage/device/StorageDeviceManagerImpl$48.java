/*
 * Bridges a workflow's done event to a Completion: handle first sets the thread context, then runs
 * its body under the AsyncBackupAspect around advice, and that body reports success on the
 * completion captured at construction. The data map handed to handle is never read by the body.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class StorageDeviceManagerImpl$48 extends FlowDoneHandler {
	final StorageDeviceManagerImpl manager;
	private final Completion completion;

	StorageDeviceManagerImpl$48(final StorageDeviceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups,
			final Completion completion) {
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		// Runs after manager and completion are assigned, so the thread-context aspect sees the
		// handler with its fields in place.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(final Map data) {
		// Thread context is set before the around advice starts, so the body and the completion's
		// success run with it.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		// the body runs through AjcClosure1 inside the AsyncBackupAspect advice
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new StorageDeviceManagerImpl$48$AjcClosure1(new Object[]{this, data}));
	}

	static final void handle_aroundBody0(final StorageDeviceManagerImpl$48 handler, final Map data) {
		handler.completion.success();
	}
}
