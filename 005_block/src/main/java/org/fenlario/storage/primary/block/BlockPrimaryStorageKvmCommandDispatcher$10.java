/*
 * Adapts a ReturnValueCompletion of AgentRsp to a plain Completion: the agent response is dropped,
 * and only success or the error code is passed on. Each callback runs in a fixed order. The
 * thread-context advice runs first, then the async backup around advice, which proceeds through
 * AjcClosure3 or AjcClosure7 into the aroundBody2 or aroundBody6 method. That method wraps the
 * real body, via AjcClosure1 or AjcClosure5, in the single-call advice. The constructor ends with
 * the thread-context advice that runs after construction.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.block.BlockPrimaryStorageKvmCommandDispatcher.AgentRsp;

class BlockPrimaryStorageKvmCommandDispatcher$10 extends ReturnValueCompletion<AgentRsp> {
   final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

   /**
    * Caller's Completion; it receives success with no value, or the unchanged error code.
    */
   private final Completion completion;

   BlockPrimaryStorageKvmCommandDispatcher$10(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.dispatcher = dispatcher;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(AgentRsp rsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure3(new Object[]{this, rsp}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure7(new Object[]{this, errorCode}));
   }

   /**
    * The response is ignored, so a caller of this wrapper cannot read any field of AgentRsp.
    */
   static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$10 self, AgentRsp returnValue) {
      self.completion.success();
   }

   // guards the success body so the completion is called only once
   static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$10 self, AgentRsp rsp) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure1(new Object[]{self, rsp}));
   }

   /**
    * The error code is forwarded as is, with no logging or wrapping.
    */
   static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$10 self, ErrorCode errorCode) {
      self.completion.fail(errorCode);
   }

   // guards the fail body so the completion is called only once
   static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$10 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure5(new Object[]{self, errorCode}));
   }
}
