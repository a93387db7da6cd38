/*
 * Error handler for the root-volume instantiation flow. It records the flow's ErrorCode on the
 * prepared InstantiateVolumeOnPrimaryStorageReply and sends that reply for the original message
 * over the storage's bus, so a failed flow still answers the request. handle applies
 * SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice, whose proceed path
 * runs AjcClosure1 and then handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$8 extends FlowErrorHandler {
	final BlockPrimaryStorageBase storage;
	private final InstantiateVolumeOnPrimaryStorageReply greply;
	private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
	
	BlockPrimaryStorageBase$8(final BlockPrimaryStorageBase storage, AsyncBackup parent, AsyncBackup[] others,
			final InstantiateVolumeOnPrimaryStorageReply greply, final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
		super(parent, others);
		this.storage = storage;
		this.greply = greply;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$8$AjcClosure1(new Object[] { this, errCode, data }));
	}
	static final void handle_aroundBody0(final BlockPrimaryStorageBase$8 ajc$this, ErrorCode errCode, Map data) {
		// The error is set before reply is called so that it travels with the message. This path
		// sets no volume on greply.
		ajc$this.greply.setError(errCode);
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.greply);
	}
}
