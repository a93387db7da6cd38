/*
 * Answers a request for the install path of a data-volume download with an error when its flow
 * fails. handle sets the thread context, then runs the AsyncBackupAspect around advice with a
 * closure that calls handleError. handleError sets the error code on the prepared reply and sends
 * it for the original message on the storage's bus. Unlike the template error handler, it writes
 * no log line.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;

class DataVolumeDownloadErrorHandler extends FlowErrorHandler {
	final BlockPrimaryStorageBase storage;
	private final GetInstallPathForDataVolumeDownloadReply reply;
	private final GetInstallPathForDataVolumeDownloadMsg msg;

	DataVolumeDownloadErrorHandler(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, GetInstallPathForDataVolumeDownloadReply reply, GetInstallPathForDataVolumeDownloadMsg msg) {
		super(backup, backups);
		this.storage = storage;
		this.reply = reply;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// DataVolumeDownloadErrorHandlerClosure1 reads the error code from slot 1 and the data map
		// from slot 2; slot 0 holds this handler.
		Object[] state = new Object[] { this, errCode, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new DataVolumeDownloadErrorHandlerClosure1(state));
	}

	static final void handleError(DataVolumeDownloadErrorHandler handler, ErrorCode errCode, Map data) {
		handler.reply.setError(errCode);
		handler.storage.bus.reply(handler.msg, handler.reply);
	}


}
