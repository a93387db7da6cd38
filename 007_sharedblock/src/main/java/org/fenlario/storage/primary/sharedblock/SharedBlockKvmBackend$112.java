/*
 * Flow error handler that passes a flow failure on to the caller's completion. handle applies the
 * thread-context before-advice and then the async-backup around-advice. The closure carries the
 * handler, the error code and the data map, and it ends in handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$112 extends FlowErrorHandler
{
	/**
	 * This is the caller's callback; on failure it receives the same ErrorCode that the flow chain
	 * stopped with.
	 */
	private final Completion completion;
	final SharedBlockKvmBackend backend;

	SharedBlockKvmBackend$112(SharedBlockKvmBackend backend, AsyncBackup backup, final AsyncBackup[] backups, Completion completion)
	{
		super(backup, backups);
		this.backend = backend;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// The body runs through the woven thread-context and async-backup advice.
	public void handle(final ErrorCode errCode, final Map data)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new SharedBlockKvmBackend$112$AjcClosure1(new Object[]{this, errCode, data}));
	}

	/**
	 * The code is forwarded unchanged, and the data map is not used.
	 */
	static final void handle_aroundBody0(SharedBlockKvmBackend$112 self, ErrorCode errCode, Map data) {
		self.completion.fail(errCode);
	}

}
