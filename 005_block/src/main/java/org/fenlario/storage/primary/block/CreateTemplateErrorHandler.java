/*
 * Sends the failure of a create-template-from-volume flow back to whoever asked for it. When the
 * flow errors, handle first sets the thread context through SetThreadContextAspect. It then runs
 * the AsyncBackupAspect around advice with a closure that calls handleError. handleError logs a
 * warning naming the volume uuid and the error, puts the error code on the prepared reply, and
 * answers the original message through the storage's bus.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class CreateTemplateErrorHandler extends FlowErrorHandler {
	final BlockPrimaryStorageBase storage;
	private final String volumeUuid;
	private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
	private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;

	CreateTemplateErrorHandler(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups,
			String volumeUuid, CreateTemplateFromVolumeOnPrimaryStorageReply reply,
			CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
		super(backup, backups);
		this.storage = storage;
		this.volumeUuid = volumeUuid;
		this.reply = reply;
		this.msg = msg;
		// This registration runs after every field is assigned, so HasThreadContextAspect receives
		// a fully built handler.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// CreateTemplateErrorHandlerClosure1 reads this array by position: slot 1 is the error
		// code and slot 2 the data map, so reordering it breaks the closure's casts.
		Object[] state = new Object[] { this, errCode, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new CreateTemplateErrorHandlerClosure1(state));
	}

	static final void handleError(CreateTemplateErrorHandler handler, ErrorCode errCode, Map data) {
		BlockPrimaryStorageBase.logger
				.warn(String.format("failed to create template from volume[uuid:%s], because %s", handler.volumeUuid, errCode));
		handler.reply.setError(errCode);
		handler.storage.bus.reply(handler.msg, handler.reply);
	}


}
