/*
 * Done handler for the commit flow that answers the original
 * CommitVolumeAsImageOnPrimaryStorageMsg with a filled reply. handle applies
 * SetThreadContextAspect, then passes the handler and data map to AsyncBackupAspect around advice,
 * whose closure runs handle_aroundBody0. That body copies format, size and actual size from the
 * enclosing object's volumeVO. It also sets the backup storage install path stored by the upload
 * completion and the backup storage uuid from the message, then sends the reply on the backend's
 * bus.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class MiniStorageImageStoreKvmBackend$2$4 extends FlowDoneHandler {
	private final CommitVolumeAsImageOnPrimaryStorageReply reply;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	final MiniStorageImageStoreKvmBackend$2 parent;

	MiniStorageImageStoreKvmBackend$2$4(MiniStorageImageStoreKvmBackend$2 parent, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.reply = reply;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageImageStoreKvmBackend$2$4$AjcClosure1(args));
	}

	// actual done logic, reached through the woven advice chain
	static final void handle_aroundBody0(MiniStorageImageStoreKvmBackend$2$4 handler, Map data) {
		// Every field is set before bus.reply, since the reply is sent as it stands at that call.
		handler.reply.setFormat(handler.parent.volumeVO.getFormat());
		handler.reply.setBackupStorageInstallPath(handler.parent.backupStorageInstallPath);
		handler.reply.setBackupStorageUuid(handler.msg.getBackupStorageUuid());
		handler.reply.setSize(handler.parent.volumeVO.getSize());
		handler.reply.setActualSize(handler.parent.volumeVO.getActualSize());
		handler.parent.backend.bus.reply(handler.msg, handler.reply);
	}
}
