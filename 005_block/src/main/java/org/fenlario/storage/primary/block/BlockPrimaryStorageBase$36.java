/*
 * Done handler for the resize flow. When the flow completes, it puts the volume inventory on the
 * prepared reply and sends that reply for the original message over the base's bus. handle first
 * sets thread context, then enters AsyncBackupAspect's around advice, which proceeds via
 * AjcClosure1 into handle_aroundBody0. The reply carries the volume inventory passed in at
 * construction.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class BlockPrimaryStorageBase$36 extends FlowDoneHandler {
   final BlockPrimaryStorageBase base;
   private final ResizeVolumeOnPrimaryStorageReply reply;
   private final VolumeInventory volume;
   private final ResizeVolumeOnPrimaryStorageMsg msg;

   BlockPrimaryStorageBase$36(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnPrimaryStorageReply reply, VolumeInventory volume, ResizeVolumeOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.reply = reply;
      this.volume = volume;
      this.msg = msg;
      // Runs HasThreadContextAspect's after advice on the new handler once all fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      // The handler is at index 0 and the data map at index 1, matching what AjcClosure1 reads
      // back.
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = data;
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
			new BlockPrimaryStorageBase$36$AjcClosure1(args));
	}

   static final void handle_aroundBody0(BlockPrimaryStorageBase$36 handler, Map data) {
      // The volume is set before the reply is sent, so the caller receives the inventory together
      // with the reply.
      handler.reply.setVolume(handler.volume);
      handler.base.bus.reply(handler.msg, handler.reply);
   }
}
