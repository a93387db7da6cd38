/*
 * Error handler for the instantiation flow: whichever step fails, its error code goes unchanged to
 * the caller's completion, and the flow data map is not consulted.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$31$4 extends FlowErrorHandler {
	final SharedBlockKvmBackend$31 owner;
	private final ReturnValueCompletion val$completion;

	SharedBlockKvmBackend$31$4(SharedBlockKvmBackend$31 owner, AsyncBackup backup, AsyncBackup[] backups,
			ReturnValueCompletion completion) {
		super(backup, backups);
		this.owner = owner;
		this.val$completion = completion;
	}

	public void handle(ErrorCode errCode, Map data) {
		val$completion.fail(errCode);
	}
}
