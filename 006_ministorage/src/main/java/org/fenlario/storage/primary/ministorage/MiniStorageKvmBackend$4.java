/*
 * Flow-done handler that reports FullyConnected to the waiting completion. Its handle method runs
 * the thread-context before advice, then hands a closure to the AsyncBackupAspect around advice,
 * and the closure calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$4 extends FlowDoneHandler {
	MiniStorageKvmBackend$4(MiniStorageKvmBackend backend, AsyncBackup backup,
			AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.completion = completion;
		// This runs after both fields are assigned, so the after advice receives an instance whose
		// fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final MiniStorageKvmBackend backend;
	private final ReturnValueCompletion completion;

	public void handle(Map data) {
		MiniStorageKvmBackend$4 self = this;
		Map map = data;
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(self);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(
						self,
						new MiniStorageKvmBackend$4$AjcClosure1(new Object[] { self, map }));
	}

	static final void handle_aroundBody0(MiniStorageKvmBackend$4 self, Map data) {
		// The flow data map is ignored, so the result is always FullyConnected whatever the steps
		// put in it.
		self.completion.success(ClusterConnectionStatus.FullyConnected);
	}
}
