/*
 * Per-item callback for a while-loop over agent calls: a reply lets the loop move on, and a
 * failure records the error and ends the whole loop.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$112$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp>
{
	private final WhileCompletion whileCompletion;
	final SharedBlockKvmBackend$112 outer;

	SharedBlockKvmBackend$112$1(SharedBlockKvmBackend$112 handler, AsyncBackup backup, final AsyncBackup[] backups, WhileCompletion whileCompletion)
	{
		super(backup, backups);
		this.outer = handler;
		this.whileCompletion = whileCompletion;
	}

	@Override
	public void success(final SharedBlockKvmCommands.AgentRsp agentRsp)
	{
		// The agent reply body is not inspected, so any success counts as done for this item.
		this.whileCompletion.done();
	}

	@Override
	public void fail(final ErrorCode code)
	{
		// The error is added before allDone so that the final done handler sees it in its cause
		// list.
		this.whileCompletion.addError(code);
		this.whileCompletion.allDone();
	}
}
