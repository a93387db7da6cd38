/*
 * Completion for a CreateTemplateFromVolumeOnPrimaryStorageMsg that replies through the owning
 * base's bus. A result enters through success or fail and passes a thread-context before advice.
 * It then goes through an AsyncBackupAspect around advice that runs AjcClosure3 or AjcClosure7.
 * The bodies of those closures call a CompletionSingleCallAspect around advice that runs
 * AjcClosure1 or AjcClosure5. Those innermost closures reach success_aroundBody0 and
 * fail_aroundBody4, the only steps that call bus.reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$13 extends ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> {
   final SharedBlockGroupPrimaryStorageBase base;
   /**
    * Used by both reply paths; being final, the reply goes to the request this completion was
    * built for.
    */
   private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;

   SharedBlockGroupPrimaryStorageBase$13(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.msg = msg;
      // The thread-context after advice runs as the constructor's final step, once base and msg
      // are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // the reply goes through the AsyncBackup advice, then the single-call advice
   @Override
   public void success(CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // {this, returnValue} must keep this order, because AjcClosure3 casts slot 0 to the
      // completion and slot 1 to the reply.
      Object[] os = new Object[]{this, returnValue};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$13$AjcClosure3(os));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, errorCode};
      // AsyncBackupAspect advice 4 with AjcClosure7 is the failure pair; success uses advice 3
      // with AjcClosure3.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$13$AjcClosure7(os));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$13 completion, CreateTemplateFromVolumeOnPrimaryStorageReply ret) {
      // Final success step, reached through AjcClosure1: the caller gets the reply object exactly
      // as it was passed to success.
      completion.base.bus.reply(completion.msg, ret);
   }

   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$13 completion, CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, returnValue};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$13$AjcClosure1(os));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$13 completion, ErrorCode errorCode) {
      // The error rides on a freshly built reply of the template reply type, so callers read
      // success and failure from one class.
      CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();
      reply.setError(errorCode);
      completion.base.bus.reply(completion.msg, reply);
   }

   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$13 completion, ErrorCode errorCode) {
      // Reached from AjcClosure7; AjcClosure5 carries the completion and ErrorCode into the
      // single-call advice.
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$13$AjcClosure5(os));
   }
}
