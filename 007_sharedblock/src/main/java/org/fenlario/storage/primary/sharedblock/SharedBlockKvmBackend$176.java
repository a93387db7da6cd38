/*
 * Turns the agent's response to a prefix rebase of backing files into a rebase reply for the
 * caller. Both success and fail run SetThreadContextAspect's before advice first. They then pass
 * through AsyncBackupAspect and CompletionSingleCallAspect around advice, each entered through a
 * closure, before the static bodies run. The success body builds a new reply that carries only the
 * agent's rebasedCount, so a response with rebasedCount 3 reaches the caller as a reply with
 * rebasedCount 3. The fail body passes the error code through untouched.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;

class SharedBlockKvmBackend$176 extends ReturnValueCompletion<SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp> {
   final SharedBlockKvmBackend backend;
   private final ReturnValueCompletion val$completion;

   SharedBlockKvmBackend$176(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      this.backend = backend;
      this.val$completion = completion;
      super(backup, backups);
      // Runs HasThreadContextAspect's after advice on the finished callback, once the superclass
      // constructor has stored the backup arguments.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp rsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      // The response is carried in the closure's state at index 1, next to this callback at index
      // 0.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$176$AjcClosure3(new Object[]{this, rsp}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$176$AjcClosure7(new Object[]{this, errorCode}));
   }

   // actual body of success(), reached through the woven aspect closures
   static final void success_aroundBody0(SharedBlockKvmBackend$176 ajc$this, SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp rsp) {
      // A fresh reply is made on each success, unlike the cleanup callback, which fills a reply
      // supplied by the caller.
      RebaseVolumeBackingFileOnPrimaryStorageReply reply = new RebaseVolumeBackingFileOnPrimaryStorageReply();
      reply.setRebasedCount(rsp.rebasedCount);
      ajc$this.val$completion.success(reply);
   }

   /**
    * Entered from Closure3 once AsyncBackupAspect proceeds. It hands Closure1 to
    * CompletionSingleCallAspect, which leads to success_aroundBody0.
    */
   static final void success_aroundBody2(SharedBlockKvmBackend$176 ajc$this, SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp rsp) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$176$AjcClosure1(new Object[]{ajc$this, rsp}));
   }

   // actual body of fail(), reached through the woven aspect closures
   static final void fail_aroundBody4(SharedBlockKvmBackend$176 ajc$this, ErrorCode errorCode) {
      ajc$this.val$completion.fail(errorCode);
   }

   /**
    * Entered from Closure7 on failure. It hands Closure5 to CompletionSingleCallAspect, which
    * leads to fail_aroundBody4.
    */
   static final void fail_aroundBody6(SharedBlockKvmBackend$176 ajc$this, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$176$AjcClosure5(new Object[]{ajc$this, errorCode}));
   }
}
