/*
 * Error handler of the commit flow chain: when a step fails its trigger, the error code is passed
 * on unchanged to the caller's completion. handle runs the thread-context before-advice, then runs
 * the body inside the async-backup around advice, with the completion registered as backup.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$166$5 extends FlowErrorHandler {
final SharedBlockKvmBackend$166 outer;

private final ReturnValueCompletion completion;

SharedBlockKvmBackend$166$5(SharedBlockKvmBackend$166 outer,AsyncBackup backup, AsyncBackup[] backups,
ReturnValueCompletion completion) {
	super(backup, backups);
	this.outer = outer;
	this.completion=completion;
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

@Override


	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$166$5$AjcClosure1(new Object[]{this,errCode,data}));
	}

	static final void handle_aroundBody0(SharedBlockKvmBackend$166$5 ajc$this, ErrorCode errCode, Map data) {
		// Forwards errCode as it is; the data map is not used.
		ajc$this.completion.fail(errCode);
	}
}
