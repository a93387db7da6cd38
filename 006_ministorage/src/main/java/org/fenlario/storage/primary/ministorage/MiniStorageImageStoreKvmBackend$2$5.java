/*
 * Error handler for the commit flow that answers the original message with a failed reply. handle
 * applies SetThreadContextAspect, then passes the handler, error code and data map to
 * AsyncBackupAspect around advice, whose closure runs handle_aroundBody0. That body only sets the
 * error on the reply and sends it on the backend's bus. No format, size or install path is filled
 * in.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class MiniStorageImageStoreKvmBackend$2$5 extends FlowErrorHandler {
	private final CommitVolumeAsImageOnPrimaryStorageReply reply;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	final MiniStorageImageStoreKvmBackend$2 parent;

	MiniStorageImageStoreKvmBackend$2$5(MiniStorageImageStoreKvmBackend$2 parent, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.reply = reply;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[3];
		args[0] = this;
		args[1] = errCode;
		args[2] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageImageStoreKvmBackend$2$5$AjcClosure1(args));
	}

	// actual error logic, reached through the woven advice chain
	static final void handle_aroundBody0(MiniStorageImageStoreKvmBackend$2$5 handler, ErrorCode errCode, Map data) {
		// The error code received from the flow is set as it is, without wrapping.
		handler.reply.setError(errCode);
		handler.parent.backend.bus.reply(handler.msg, handler.reply);
	}
}
