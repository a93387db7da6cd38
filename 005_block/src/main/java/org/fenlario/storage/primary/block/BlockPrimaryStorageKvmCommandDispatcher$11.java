/*
 * Finishes a volume resize for a BlockScsiLunVO. It logs the outcome and passes the
 * ResizeVolumeRsp or the error to the caller's ReturnValueCompletion unchanged. success and fail
 * each set the thread context first, then go through the async backup around advice, which
 * proceeds into the aroundBody2 or aroundBody6 method. That method wraps the real body in the
 * single-call advice, so the caller's completion gets a single result. blockScsiLunVO is only read
 * here, for its uuid and size in the log lines.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp;

class BlockPrimaryStorageKvmCommandDispatcher$11 extends ReturnValueCompletion<ResizeVolumeRsp> {
   final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

   /**
    * LUN record passed in at construction; its uuid names the volume in both log lines.
    */
   private final BlockScsiLunVO blockScsiLunVO;

   private final ReturnValueCompletion completion;

   BlockPrimaryStorageKvmCommandDispatcher$11(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, ReturnValueCompletion completion) {
      super(backup, backups);
      this.dispatcher = dispatcher;
      this.blockScsiLunVO = blockScsiLunVO;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(ResizeVolumeRsp returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure3(new Object[]{this, returnValue}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$11 self, ResizeVolumeRsp returnValue) {
      // The size logged is the one the agent reported. For example, a reply with size 10737418240
      // logs that number, not the size held on blockScsiLunVO.
      BlockPrimaryStorageKvmCommandDispatcher.logger.debug(String.format("successfully resize the volume[uuid:%s] to %d", self.blockScsiLunVO.getUuid(), returnValue.getSize()));
      self.completion.success(returnValue);
   }

   // guards the success body so the completion is called only once
   static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$11 self, ResizeVolumeRsp returnValue) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure1(new Object[]{self, returnValue}));
   }

   static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$11 self, ErrorCode errorCode) {
      // There is no response on failure, so the size logged is the one held on blockScsiLunVO at
      // the time fail runs.
      BlockPrimaryStorageKvmCommandDispatcher.logger.error(String.format("fail to resize volume[uuid:%s] to %d", self.blockScsiLunVO.getUuid(), self.blockScsiLunVO.getSize()));
      self.completion.fail(errorCode);
   }

   // guards the fail body so the completion is called only once
   static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$11 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure5(new Object[]{self, errorCode}));
   }
}
