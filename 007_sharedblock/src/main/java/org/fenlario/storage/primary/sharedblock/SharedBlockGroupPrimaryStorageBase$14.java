/*
 * Sends the answer to a DownloadDataVolumeToPrimaryStorageMsg through the owning
 * SharedBlockGroupPrimaryStorageBase's bus once its result arrives. Each outcome is nested two
 * advices deep. AsyncBackupAspect runs a closure whose static body gives
 * CompletionSingleCallAspect another closure. Only that inner closure's body, success_aroundBody0
 * or fail_aroundBody4, replies. The closures index a two-slot array, with the completion first and
 * the argument second.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$14 extends ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> {
   /**
    * Only the bus is read from this base.
    */
   final SharedBlockGroupPrimaryStorageBase base;
   private final DownloadDataVolumeToPrimaryStorageMsg msg;

   SharedBlockGroupPrimaryStorageBase$14(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DownloadDataVolumeToPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.msg = msg;
      // Called after the fields are assigned, so the advice receives a completion whose base and
      // msg are already set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // the reply goes through the AsyncBackup advice, then the single-call advice
   @Override
   public void success(DownloadDataVolumeToPrimaryStorageReply ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // AjcClosure3 reads slot 0 as the completion and slot 1 as the reply, so the array order
      // here is fixed.
      Object[] os = new Object[]{this, ret};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$14$AjcClosure3(os));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, errorCode};
      // Failure pairs AsyncBackupAspect advice 4 with AjcClosure7, where success pairs advice 3
      // with AjcClosure3.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$14$AjcClosure7(os));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$14 completion, DownloadDataVolumeToPrimaryStorageReply ret) {
      // Run by AjcClosure1; replies with the object received in success, unchanged.
      completion.base.bus.reply(completion.msg, ret);
   }

   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$14 completion, DownloadDataVolumeToPrimaryStorageReply ret) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, ret};
      // Run by AjcClosure3 inside the AsyncBackup advice; it builds a new two-slot array for
      // AjcClosure1.
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$14$AjcClosure1(os));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$14 completion, ErrorCode errorCode) {
      // The failure path replies with a new reply of the same type holding the error, so the
      // caller receives a DownloadDataVolumeToPrimaryStorageReply in both outcomes and checks its
      // error.
      DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
      reply.setError(errorCode);
      completion.base.bus.reply(completion.msg, reply);
   }

   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$14 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, errorCode};
      // Run by AjcClosure7; AjcClosure5 then leads to fail_aroundBody4.
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$14$AjcClosure5(os));
   }
}
