/*
 * Turns a finished flow into a success callback. handle sets the thread context and runs the
 * AsyncBackupAspect around advice with a closure that calls handleDone. handleDone takes the
 * BlockScsiLunVO that the flow left in its data map and passes it to the wrapped
 * ReturnValueCompletion's success. No reply is sent here; answering is left to whoever owns the
 * completion.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class LunSuccessDoneHandler extends FlowDoneHandler {
	final BlockPrimaryStorageBase storage;
	/**
	 * Raw type, so any completion can be wrapped, and it receives the LUN record as its return
	 * value.
	 */
	private final ReturnValueCompletion completion;

	LunSuccessDoneHandler(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.storage = storage;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new LunSuccessDoneHandlerClosure1(state));
	}

	static final void handleDone(LunSuccessDoneHandler handler, Map data){
		// The flow must have stored a BlockScsiLunVO under this key, or the cast throws
		// ClassCastException before success is called.
		BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
		handler.completion.success(blockScsiLunVO);
	}


}
