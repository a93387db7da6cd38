/*
 * Answers a DownloadIsoToPrimaryStorageMsg with a failure when its workflow stops with an error.
 * handle first runs the thread-context before-advice. It then wraps this, the error code and the
 * data map, in that order, in BlockPrimaryStorageBase$25$AjcClosure1, and the async-backup
 * around-advice reaches handle_aroundBody0 through it. The array order must match the state slots
 * that closure reads back: handler, then error, then data.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class BlockPrimaryStorageBase$25 extends FlowErrorHandler {
   final BlockPrimaryStorageBase base;
   private final DownloadIsoToPrimaryStorageReply reply;
   private final DownloadIsoToPrimaryStorageMsg msg;

   BlockPrimaryStorageBase$25(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageReply reply, DownloadIsoToPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.reply = reply;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      // the body runs inside the thread-context and async-backup aspects
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      // If the three array entries are reordered, the closure's casts at slots 1 and 2 no longer
      // line up with the error code and the map.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$25$AjcClosure1(new Object[]{this, errCode, data}));
   }

   static final void handle_aroundBody0(BlockPrimaryStorageBase$25 handler, ErrorCode errCode, Map data) {
      // The error is set before the reply goes out, so the caller receives it in the reply. The
      // data map is not read.
      handler.reply.setError(errCode);
      handler.base.bus.reply(handler.msg, handler.reply);
   }
}
