/*
 * Answers a CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg through the bus of the owning
 * SharedBlockGroupPrimaryStorageBase. Both success and fail call a SetThreadContextAspect before
 * advice first. They then give a closure to an AsyncBackupAspect around advice, and that closure's
 * static body hands a second closure to a CompletionSingleCallAspect around advice. Only
 * success_aroundBody0 and fail_aroundBody4 send a reply, so nothing reaches the caller unless both
 * advices run their closures.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$12 extends ReturnValueCompletion<CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply> {
   /**
    * Owning storage base; only its bus is read, to send the reply.
    */
   final SharedBlockGroupPrimaryStorageBase base;
   /**
    * Request the reply is addressed to, on success and on failure alike.
    */
   private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg;

   SharedBlockGroupPrimaryStorageBase$12(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.base = base;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   // the reply goes through the AsyncBackup advice, then the single-call advice
   @Override
   public void success(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Slot order must match AjcClosure3, which casts slot 0 to this class and slot 1 to the
      // reply.
      Object[] os = new Object[]{this, ret};
      // Success pairs AsyncBackupAspect advice 3 with AjcClosure3, while fail pairs advice 4 with
      // AjcClosure7.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$12$AjcClosure3(os));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$12$AjcClosure7(os));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$12 completion, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply ret) {
      completion.base.bus.reply(completion.msg, ret);
   }

   /**
    * Called by AjcClosure3; it sends no reply itself and only rewraps the completion and reply for
    * the single-call advice.
    */
   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$12 completion, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply ret) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, ret};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$12$AjcClosure1(os));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$12 completion, ErrorCode errorCode) {
      // A new reply of the request's own reply type carries the error, so the caller gets the same
      // reply class on failure as on success.
      CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply();
      reply.setError(errorCode);
      completion.base.bus.reply(completion.msg, reply);
   }

   /**
    * Called by AjcClosure7; forwards the ErrorCode to CompletionSingleCallAspect advice 4 through
    * AjcClosure5.
    */
   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$12 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] os = new Object[]{completion, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$12$AjcClosure5(os));
   }
}
