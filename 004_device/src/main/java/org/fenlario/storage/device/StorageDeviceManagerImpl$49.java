/*
 * Bridges a workflow's error event to a Completion: handle sets the thread context, then runs its
 * body inside the AsyncBackupAspect around advice, where the error code is passed to the captured
 * completion's fail. The data map is carried into the closure but not read by the body.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$49 extends FlowErrorHandler {
	final StorageDeviceManagerImpl manager;
	private final Completion completion;

	StorageDeviceManagerImpl$49(final StorageDeviceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups,
			final Completion completion) {
		super(backup, backups);
		this.manager = manager;
		this.completion = completion;
		// Called last in the constructor, after completion is assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// Packs this, the error code and the map as slots 0, 1 and 2, the indexes the closure's
		// run reads.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new StorageDeviceManagerImpl$49$AjcClosure1(new Object[]{this, errCode, data}));
	}

	static final void handle_aroundBody0(final StorageDeviceManagerImpl$49 handler, final ErrorCode errCode, final Map data) {
		handler.completion.fail(errCode);
	}
}
