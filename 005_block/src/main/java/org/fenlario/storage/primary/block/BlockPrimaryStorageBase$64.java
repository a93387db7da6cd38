/*
 * An error handler for the commit-volume-as-image flow that marks the shared reply as failed with
 * the flow's error code and sends it back for the original message. handle runs the
 * SetThreadContextAspect before-advice and then the AsyncBackupAspect around-advice with a
 * closure. The closure calls handle_aroundBody0, where the reply is actually built and sent.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class BlockPrimaryStorageBase$64 extends FlowErrorHandler {

final  BlockPrimaryStorageBase base;

	 BlockPrimaryStorageBase$64(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.base = base;
		this.reply = reply;
		this.msg = msg;
		super(backup, backups);
		// The HasThreadContextAspect after-advice is applied to the new handler.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    @Override
    public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$64$AjcClosure1(new Object[]{this, errCode, data}));
	}

	static final  void handle_aroundBody0(BlockPrimaryStorageBase$64 target, ErrorCode errCode, Map data) {
        // The error must be set before bus.reply, because the reply object is sent as it stands at
        // that call.
        target.reply.setError(errCode);
        target.base.bus.reply(target.msg, target.reply);
    }
};
