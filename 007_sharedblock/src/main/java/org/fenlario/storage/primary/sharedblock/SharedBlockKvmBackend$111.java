/*
 * Flow-done handler that reports success to the stored completion once the flow chain ends. handle
 * applies the thread-context before-advice and then the async-backup around-advice. The closure
 * AjcClosure1 from that advice calls handle_aroundBody0, which is the only place the completion is
 * touched.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$111 extends FlowDoneHandler
{
	/**
	 * This is the callback of the caller that started the flow; only its success method is used
	 * here.
	 */
	private final Completion completion;
	final SharedBlockKvmBackend backend;

	SharedBlockKvmBackend$111(SharedBlockKvmBackend backend, AsyncBackup backup, final AsyncBackup[] backups, Completion completion)
	{
		super(backup, backups);
		this.backend = backend;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// The body runs through the woven thread-context and async-backup advice.
	public void handle(final Map data)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new SharedBlockKvmBackend$111$AjcClosure1(new Object[]{this, data}));
	}

	/**
	 * The flow data map is ignored, so the completion learns only that the chain finished.
	 */
	static final void handle_aroundBody0(SharedBlockKvmBackend$111 self, Map data) {
		self.completion.success();
	}

}
