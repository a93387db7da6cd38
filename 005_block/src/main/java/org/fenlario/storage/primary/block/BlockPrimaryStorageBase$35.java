/*
 * Error handler for the resize flow. When the flow fails, it puts the error code on the prepared
 * resize reply and sends that reply for the original message over the base's bus. handle first
 * sets thread context, then enters AsyncBackupAspect's around advice. That advice proceeds via
 * AjcClosure1 into handle_aroundBody0. The flow data map is passed along but not read.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$35 extends FlowErrorHandler {
   final BlockPrimaryStorageBase base;
   private final ResizeVolumeOnPrimaryStorageReply reply;
   private final ResizeVolumeOnPrimaryStorageMsg msg;

   BlockPrimaryStorageBase$35(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnPrimaryStorageReply reply, ResizeVolumeOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.reply = reply;
      this.msg = msg;
      // Runs HasThreadContextAspect's after advice on the new handler once its fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      // The handler is at index 0, the error at index 1 and the data map at index 2, matching what
      // AjcClosure1 reads back.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = errCode;
      args[2] = data;
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
			new BlockPrimaryStorageBase$35$AjcClosure1(args));
	}

   static final void handle_aroundBody0(BlockPrimaryStorageBase$35 handler, ErrorCode errCode, Map data) {
      // The error is set first, so the reply sent on the next line already carries it.
      handler.reply.setError(errCode);
      handler.base.bus.reply(handler.msg, handler.reply);
   }
}
