/*
 * Fills a SyncVolumeSizeOnPrimaryStorageReply from a BlockScsiLunVO result. Each callback passes
 * through three layers in order: the thread-context before-advice, the async-backup around-advice
 * over closure 3 or 7, and the single-call around-advice over closure 1 or 5. Only that innermost
 * layer reaches the body that touches the reply. The success body copies the LUN's used size and
 * total size into the reply, and the fail body stores the error. Unlike
 * BlockPrimaryStorageBase$27, neither body sends the reply over the bus; they only write into it.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$26 extends ReturnValueCompletion<BlockScsiLunVO> {
   final BlockPrimaryStorageBase base;
   private final SyncVolumeSizeOnPrimaryStorageReply reply;

   BlockPrimaryStorageBase$26(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, SyncVolumeSizeOnPrimaryStorageReply reply) {
      super(backup, backups);
      this.base = base;
      this.reply = reply;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(BlockScsiLunVO returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$26$AjcClosure3(new Object[]{this, returnValue}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$26$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(BlockPrimaryStorageBase$26 completion, BlockScsiLunVO returnValue) {
      // Used size becomes the actual size and total size becomes the size. For example, a LUN of
      // size 10 GiB with 3 GiB used yields reply size 10 GiB and actual size 3 GiB.
      completion.reply.setActualSize(returnValue.getUsedSize());
      completion.reply.setSize(returnValue.getSize());
   }

   // guards against the completion being called more than once
   static final void success_aroundBody2(BlockPrimaryStorageBase$26 completion, BlockScsiLunVO returnValue) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BlockPrimaryStorageBase$26$AjcClosure1(new Object[]{completion, returnValue}));
   }

   static final void fail_aroundBody4(BlockPrimaryStorageBase$26 completion, ErrorCode errorCode) {
      // Only the error is recorded. No size fields are touched on this path.
      completion.reply.setError(errorCode);
   }

   static final void fail_aroundBody6(BlockPrimaryStorageBase$26 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BlockPrimaryStorageBase$26$AjcClosure5(new Object[]{completion, errorCode}));
   }
}
