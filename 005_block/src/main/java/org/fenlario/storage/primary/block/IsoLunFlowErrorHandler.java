/*
 * Error-path counterpart of IsoLunFlowDoneHandler: it records the flow's error code on the while
 * completion, marks the iteration finished and lets the sync task chain continue, so one failure
 * does not stall the chain.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class IsoLunFlowErrorHandler extends FlowErrorHandler {
	private final WhileCompletion whileCompletion;
	private final SyncTaskChain taskChain;
	IsoLunFlowErrorHandler(final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion whileCompletion, final SyncTaskChain taskChain) {
		super(backup, backups);
		this.whileCompletion = whileCompletion;
		this.taskChain = taskChain;
	}
	
	@Override
	public void handle(final ErrorCode errCode, final Map data) {
		// The error is added before done() so it is already recorded when the iteration is closed.
		whileCompletion.addError(errCode);
		whileCompletion.done();
		taskChain.next();
	}
}
