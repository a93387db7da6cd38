/*
 * Bridges an image-cache step into a workflow. On success the returned ImageCacheVO is discarded
 * and the trigger moves to the next flow. On failure the error code is handed to the trigger, so
 * the flow chain fails.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$25$1 extends ReturnValueCompletion<ImageCacheVO> {
   final FlowTrigger trigger;
   final BlockPrimaryStorageBase$25 outer;

   BlockPrimaryStorageBase$25$1(BlockPrimaryStorageBase$25 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.outer = outer;
      this.trigger = trigger;
   }

   @Override
   public void success(ImageCacheVO returnValue) {
      this.trigger.next();
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.trigger.fail(errorCode);
   }
}
