/*
 * Turns a flow error into a failure of the Completion it was built with. The handle method runs
 * the SetThreadContextAspect before advice and then the AsyncBackupAspect around advice. Once that
 * advice proceeds through the closure, handle_aroundBody0 calls completion.fail with the same
 * error code. The constructor hands backup and backups to FlowErrorHandler and then applies the
 * HasThreadContextAspect after advice to the new handler.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$8 extends FlowErrorHandler {

	CdpBackupStorageManagerImpl$8(org.fenlario.storage.cdp.CdpBackupStorageManagerImpl manager,
			AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		super(backup, backups);
		this.outer = manager;
		this.completion = completion;
		org.fenlario.header.HasThreadContextAspect.aspectOf()
				.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// the real work runs in handle_aroundBody0 once the aspect proceeds
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
						new CdpBackupStorageManagerImpl$8$AjcClosure1(new Object[] { this, errCode, data }));
	}

	/**
	 * Reached through the closure built in handle, which packs this handler, the error code and
	 * the data map. Only the error code is passed on to the stored completion.
	 */
	static final void handle_aroundBody0(CdpBackupStorageManagerImpl$8 self, ErrorCode errCode, Map data) {
		self.completion.fail(errCode);
	}

	final CdpBackupStorageManagerImpl outer;

	private final Completion completion;
}
