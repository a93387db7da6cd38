/*
 * Answers a request for the install path of a data-volume download once its flow finishes. handle
 * sets the thread context, then runs the AsyncBackupAspect around advice with a closure that calls
 * handleDone. handleDone reads the BlockScsiLunVO that the flow stored in its data map under
 * BlockPrimaryStorageConstants.Params.BlockScsiLun. It copies that record's install path onto the
 * reply and sends the reply for the original message on the storage's bus.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;

class DataVolumeDownloadDoneHandler extends FlowDoneHandler {
	final BlockPrimaryStorageBase storage;
	private final GetInstallPathForDataVolumeDownloadReply reply;
	private final GetInstallPathForDataVolumeDownloadMsg msg;

	DataVolumeDownloadDoneHandler(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, GetInstallPathForDataVolumeDownloadReply reply, GetInstallPathForDataVolumeDownloadMsg msg) {
		super(backup, backups);
		this.storage = storage;
		this.reply = reply;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this handler and slot 1 the data map that
		// DataVolumeDownloadDoneHandlerClosure1 casts back to Map.
		Object[] state = new Object[] { this, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new DataVolumeDownloadDoneHandlerClosure1(state));
	}

	static final void handleDone(DataVolumeDownloadDoneHandler handler, Map data) {
		// The flow must have stored a BlockScsiLunVO under this key; if the entry is missing or of
		// another type, this step throws before any reply is sent.
		BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
		handler.reply.setInstallPath(blockScsiLunVO.getInstallPath());
		handler.storage.bus.reply(handler.msg, handler.reply);
	}


}
