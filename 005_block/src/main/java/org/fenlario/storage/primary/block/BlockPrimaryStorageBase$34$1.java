/*
 * Completion for the host-side volume resize. On success it saves the LUN record and advances the
 * flow; on failure it fails the flow. Each callback reaches its body through two nested AspectJ
 * around closures. Success goes AjcClosure3, then success_aroundBody2, then AjcClosure1, then
 * success_aroundBody0. Fail goes AjcClosure7, then fail_aroundBody6, then AjcClosure5, then
 * fail_aroundBody4. Thread context is set before the outer advice runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$34$1 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp> {
   /**
    * Lets the bodies reach the owning storage base, and through it the database facade, via
    * outer.base.
    */
   final BlockPrimaryStorageBase$34 outer;
   /**
    * The LUN record that is written back to the database when the resize succeeds.
    */
   private final BlockScsiLunVO blockScsiLunVO;
   private final FlowTrigger flowTrigger;

   BlockPrimaryStorageBase$34$1(BlockPrimaryStorageBase$34 outer, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, FlowTrigger flowTrigger) {
      super(backup, backups);
      this.outer = outer;
      this.blockScsiLunVO = blockScsiLunVO;
      this.flowTrigger = flowTrigger;
      // Runs HasThreadContextAspect's after advice on the new instance once all fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // woven advice chain: thread context, async backup, then single-call guard around the body
   @Override
   public void success(BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp resizeVolumeRsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      // The completion sits at index 0 and the response at index 1; the closures read them back at
      // exactly these positions.
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = resizeVolumeRsp;
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$34$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      // Same layout as in success: the completion at index 0 and the error code at index 1.
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = errorCode;
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$34$1$AjcClosure7(args));
    }

   static final void success_aroundBody0(BlockPrimaryStorageBase$34$1 completion,
         BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp resizeVolumeRsp) {
      // The record is updated before next is called, so the following flow step starts only after
      // this write call returns.
      completion.outer.base.dbf.update(completion.blockScsiLunVO);
      completion.flowTrigger.next();
   }

   /**
    * Middle layer of the success chain. It repacks the same completion and response and wraps the
    * real body in CompletionSingleCallAspect's around advice.
    */
   static final void success_aroundBody2(BlockPrimaryStorageBase$34$1 completion,
         BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp resizeVolumeRsp) {
      Object[] args = new Object[2];
      args[0] = completion;
      args[1] = resizeVolumeRsp;
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
            new BlockPrimaryStorageBase$34$1$AjcClosure1(args));
   }

   /**
    * Innermost fail body. It passes the error to the flow trigger unchanged and writes nothing to
    * the database.
    */
   static final void fail_aroundBody4(BlockPrimaryStorageBase$34$1 completion, ErrorCode errorCode) {
      completion.flowTrigger.fail(errorCode);
   }

   /**
    * Middle layer of the fail chain, mirroring success_aroundBody2: it wraps fail_aroundBody4 via
    * AjcClosure5 in CompletionSingleCallAspect's around advice.
    */
   static final void fail_aroundBody6(BlockPrimaryStorageBase$34$1 completion, ErrorCode errorCode) {
      Object[] args = new Object[2];
      args[0] = completion;
      args[1] = errorCode;
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
            new BlockPrimaryStorageBase$34$1$AjcClosure5(args));
   }
}
