/*
 * Finishes a successful root-volume instantiation flow. It looks up the block SCSI LUN stored in
 * the flow data map under the BlockScsiLun key. It writes that LUN's install path onto the volume
 * returned by the request, attaches the volume to the prepared reply, and sends the reply for the
 * original message over the storage's bus. handle applies SetThreadContextAspect before-advice,
 * then AsyncBackupAspect around-advice, which reaches handle_aroundBody0 through AjcClosure1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class BlockPrimaryStorageBase$7 extends FlowDoneHandler {
	final BlockPrimaryStorageBase storage;
	private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
	private final InstantiateVolumeOnPrimaryStorageReply greply;
	
	BlockPrimaryStorageBase$7(final BlockPrimaryStorageBase storage, AsyncBackup parent, AsyncBackup[] others,
			final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, final InstantiateVolumeOnPrimaryStorageReply greply) {
		super(parent, others);
		this.storage = storage;
		this.msg = msg;
		this.greply = greply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$7$AjcClosure1(new Object[] { this, data }));
	}
	static final void handle_aroundBody0(final BlockPrimaryStorageBase$7 ajc$this, Map data) {
		// The map entry must be a BlockScsiLunVO. A value of another type throws
		// ClassCastException here. A missing entry leaves newLun null, and the getInstallPath call
		// below then throws before any reply is sent.
		BlockScsiLunVO newLun = (BlockScsiLunVO)data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        VolumeInventory vol = ajc$this.msg.getVolume();
        vol.setInstallPath(newLun.getInstallPath());
        vol.setFormat(ajc$this.msg.getVolume().getFormat());
        // The reply is sent only after the volume is filled in, so the receiver gets the LUN's
        // install path in the returned volume.
        ajc$this.greply.setVolume(vol);
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.greply);
	}
}
