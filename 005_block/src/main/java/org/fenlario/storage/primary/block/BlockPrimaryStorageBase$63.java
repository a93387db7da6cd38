/*
 * A done handler for the commit-volume-as-image flow that sends the prepared reply back for the
 * original message over the base's bus. handle first runs the SetThreadContextAspect
 * before-advice. It then passes a closure to the AsyncBackupAspect around-advice, and that closure
 * calls handle_aroundBody0, where the reply is actually sent.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class BlockPrimaryStorageBase$63 extends FlowDoneHandler {

final  BlockPrimaryStorageBase base;

	 BlockPrimaryStorageBase$63(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageMsg msg, CommitVolumeAsImageOnPrimaryStorageReply reply) {
		this.base = base;
		this.msg = msg;
		this.reply = reply;
		super(backup, backups);
		// The HasThreadContextAspect after-advice is applied to every newly built handler.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;

    @Override
    public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$63$AjcClosure1(new Object[]{this, data}));
	}

	static final  void handle_aroundBody0(BlockPrimaryStorageBase$63 target, Map data) {
        // The data map is ignored; the reply is the object given at construction, so any changes
        // made to it before the flow finishes are what gets sent.
        target.base.bus.reply(target.msg, target.reply);
    }
};
