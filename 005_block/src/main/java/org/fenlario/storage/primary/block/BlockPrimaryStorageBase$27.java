/*
 * Answers an EstimateVolumeTemplateSizeOnPrimaryStorageMsg from a BlockScsiLunVO result. Both
 * success and fail first run the thread-context before-advice, then the async-backup around-advice
 * over closure 3 or 7. Those closures call success_aroundBody2 or fail_aroundBody6, which wrap
 * closure 1 or 5 in the single-call around-advice. Only that innermost layer reaches the body.
 * Both bodies end by sending the reply for msg over base's bus, so each path that reaches a body
 * answers the message once.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$27 extends ReturnValueCompletion<BlockScsiLunVO> {
   final BlockPrimaryStorageBase base;
   private final EstimateVolumeTemplateSizeOnPrimaryStorageReply reply;
   private final EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg;

   BlockPrimaryStorageBase$27(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, EstimateVolumeTemplateSizeOnPrimaryStorageReply reply, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.reply = reply;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(BlockScsiLunVO returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$27$AjcClosure3(new Object[]{this, returnValue}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$27$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(BlockPrimaryStorageBase$27 completion, BlockScsiLunVO returnValue) {
      // Only the actual size is set, taken from the LUN's used size; the total size is not copied.
      // For example, a LUN of size 20 GiB with 5 GiB used yields a reply carrying 5 GiB.
      completion.reply.setActualSize(returnValue.getUsedSize());
      completion.base.bus.reply(completion.msg, completion.reply);
   }

   // guards against the completion being called more than once
   static final void success_aroundBody2(BlockPrimaryStorageBase$27 completion, BlockScsiLunVO returnValue) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BlockPrimaryStorageBase$27$AjcClosure1(new Object[]{completion, returnValue}));
   }

   static final void fail_aroundBody4(BlockPrimaryStorageBase$27 completion, ErrorCode errorCode) {
      // The error is stored before the reply is sent. Swapping these two lines would answer the
      // message without the failure in it.
      completion.reply.setError(errorCode);
      completion.base.bus.reply(completion.msg, completion.reply);
   }

   static final void fail_aroundBody6(BlockPrimaryStorageBase$27 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BlockPrimaryStorageBase$27$AjcClosure5(new Object[]{completion, errorCode}));
   }
}
