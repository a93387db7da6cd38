/*
 * Flow error handler that turns a failed flow chain into a failure of the captured
 * ReturnValueCompletion. handle runs the SetThreadContextAspect before-advice, then passes a
 * closure holding {this, errorCode, data} to the AsyncBackupAspect around-advice. The closure's
 * body hands only the error code to the completion's fail.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$3 extends FlowErrorHandler {
	final BlockPrimaryStorageBase base;
	/**
	 * Completion of the caller waiting on the flow chain; this handler only reports failure to it.
	 */
	private final ReturnValueCompletion val$completion;

	BlockPrimaryStorageBase$3(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion) {
		super(asyncBackup, asyncBackupArr);
		this.base = blockPrimaryStorageBase;
		this.val$completion = returnValueCompletion;
		// The HasThreadContextAspect after-advice runs last, after the completion field is set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(final ErrorCode errorCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		BlockPrimaryStorageBase$3$AjcClosure1 closure = new BlockPrimaryStorageBase$3$AjcClosure1(
				new Object[]{this, errorCode, data});
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				closure);
	}

	static final void handle_aroundBody0(BlockPrimaryStorageBase$3 self, ErrorCode errCode, Map data) {
		self.val$completion.fail(errCode);
	}
}
