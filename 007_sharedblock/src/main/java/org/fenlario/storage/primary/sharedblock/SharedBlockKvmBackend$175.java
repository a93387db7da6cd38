/*
 * Completes a caller's request with the agent's response to a cleanup-all-VM-metadata command.
 * Each success or fail call first runs SetThreadContextAspect's before advice. It then passes
 * through AsyncBackupAspect and then CompletionSingleCallAspect around advice, entering each
 * through a closure class, and only the innermost static bodies touch the reply. On success, the
 * agent's skipped and currentGeneration values are copied onto a reply that the caller supplied,
 * and that reply is sent to the caller's completion. On failure, the error code is forwarded
 * unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;

class SharedBlockKvmBackend$175 extends ReturnValueCompletion<SharedBlockKvmCommands.CleanupAllVmMetadataRsp> {
   final SharedBlockKvmBackend backend;
   /**
    * The reply is owned by the caller and is filled in here rather than created, so the object the
    * caller passed in is the one that reaches the completion.
    */
   private final CleanupAllVmMetadataOnPrimaryStorageReply val$reply;
   private final ReturnValueCompletion val$completion;

   SharedBlockKvmBackend$175(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, CleanupAllVmMetadataOnPrimaryStorageReply reply, ReturnValueCompletion completion) {
      this.backend = backend;
      this.val$reply = reply;
      this.val$completion = completion;
      super(backup, backups);
      // Runs HasThreadContextAspect's after advice on this callback, and only after the superclass
      // constructor has stored the backup arguments.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(SharedBlockKvmCommands.CleanupAllVmMetadataRsp rsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      // The response is carried in the closure's state at index 1, next to this callback at index
      // 0.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$175$AjcClosure3(new Object[]{this, rsp}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$175$AjcClosure7(new Object[]{this, errorCode}));
   }

   // actual body of success(), reached through the woven aspect closures
   static final void success_aroundBody0(SharedBlockKvmBackend$175 ajc$this, SharedBlockKvmCommands.CleanupAllVmMetadataRsp rsp) {
      // Both fields are set before the completion fires, because the caller reads them from the
      // reply it receives.
      ajc$this.val$reply.setSkipped(rsp.skipped);
      ajc$this.val$reply.setCurrentGeneration(rsp.currentGeneration);
      ajc$this.val$completion.success(ajc$this.val$reply);
   }

   /**
    * Entered from Closure3 once AsyncBackupAspect proceeds. It hands Closure1 to
    * CompletionSingleCallAspect, and if that advice proceeds, success_aroundBody0 runs.
    */
   static final void success_aroundBody2(SharedBlockKvmBackend$175 ajc$this, SharedBlockKvmCommands.CleanupAllVmMetadataRsp rsp) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$175$AjcClosure1(new Object[]{ajc$this, rsp}));
   }

   // actual body of fail(), reached through the woven aspect closures
   static final void fail_aroundBody4(SharedBlockKvmBackend$175 ajc$this, ErrorCode errorCode) {
      ajc$this.val$completion.fail(errorCode);
   }

   /**
    * Entered from Closure7 on failure. It hands Closure5 to CompletionSingleCallAspect, which
    * leads to fail_aroundBody4.
    */
   static final void fail_aroundBody6(SharedBlockKvmBackend$175 ajc$this, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$175$AjcClosure5(new Object[]{ajc$this, errorCode}));
   }
}
