/*
 * Answers a ConfigureFilterMsg over the owning storage's bus with a reply object handed in at
 * construction. Each callback runs SetThreadContextAspect's before advice first. It then passes
 * through the AsyncBackupAspect and CompletionSingleCallAspect around layers via closure objects
 * before the innermost body replies. Success sends the reply as it is, while failure sets the
 * error code on that same object first. Anything the creator already put in the reply is therefore
 * sent in both cases.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$48 extends Completion {
   final SharedBlockGroupPrimaryStorageBase primaryStorage;
   private final ConfigureFilterMsg msg;
   /**
    * Reply object prepared by the creator; the failure path changes this same instance before it
    * is sent.
    */
   private final ConfigureFilterReply reply;

   SharedBlockGroupPrimaryStorageBase$48(SharedBlockGroupPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, ConfigureFilterMsg msg, ConfigureFilterReply reply) {
      this.primaryStorage = primaryStorage;
      this.msg = msg;
      this.reply = reply;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // The call goes through AjcClosure3, success_aroundBody2 and AjcClosure1 before
      // success_aroundBody0 replies.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockGroupPrimaryStorageBase$48$AjcClosure3(new Object[]{this}));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // The error code goes through AjcClosure7, fail_aroundBody6 and AjcClosure5 to reach
      // fail_aroundBody4.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockGroupPrimaryStorageBase$48$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$48 completion) {
      completion.primaryStorage.bus.reply(completion.msg, completion.reply);
   }

   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$48 completion) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockGroupPrimaryStorageBase$48$AjcClosure1(new Object[]{completion}));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$48 completion, ErrorCode errorCode) {
      // Setting the error on the existing reply keeps whatever fields the creator filled in.
      completion.reply.setError(errorCode);
      completion.primaryStorage.bus.reply(completion.msg, completion.reply);
   }

   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$48 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockGroupPrimaryStorageBase$48$AjcClosure5(new Object[]{completion, errorCode}));
   }
}
