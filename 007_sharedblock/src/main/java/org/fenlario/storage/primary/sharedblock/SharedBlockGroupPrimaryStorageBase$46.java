/*
 * Answers a MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg over the owning storage's bus
 * once the operation it waits on ends, whichever way it ends. Each public callback first runs
 * SetThreadContextAspect's before advice. It then goes through two around layers,
 * AsyncBackupAspect first and CompletionSingleCallAspect second, each entered through a closure
 * object. Only after both layers does the innermost body send the reply. On success the reply
 * handed in is forwarded as it is. On failure a fresh reply carrying the error code is built, and
 * the storage and message fixed at construction serve both paths.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$46 extends ReturnValueCompletion<MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply> {
   /**
    * Owning storage; only its bus is used here, to send the reply.
    */
   final SharedBlockGroupPrimaryStorageBase primaryStorage;
   /**
    * The request being answered; both the success and the failure path reply to this same message.
    */
   private final MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg;

   SharedBlockGroupPrimaryStorageBase$46(SharedBlockGroupPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg) {
      this.primaryStorage = primaryStorage;
      this.msg = msg;
      // The backups go to ReturnValueCompletion, then HasThreadContextAspect's after advice runs
      // on the built instance.
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * The success value travels through AjcClosure3, success_aroundBody2 and AjcClosure1, in that
    * order, before success_aroundBody0 sends it.
    */
   public void success(MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$46$AjcClosure3(new Object[]{this, returnValue}));
   }

   /**
    * The error code travels through AjcClosure7, fail_aroundBody6 and AjcClosure5, in that order,
    * to reach fail_aroundBody4.
    */
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$46$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$46 completion, MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply returnValue) {
      // The reply is forwarded untouched, so its content is whatever the caller of success
      // produced.
      completion.primaryStorage.bus.reply(completion.msg, returnValue);
   }

   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$46 completion, MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply returnValue) {
      // Wraps the innermost success step in CompletionSingleCallAspect's around advice.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$46$AjcClosure1(new Object[]{completion, returnValue}));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$46 completion, ErrorCode errorCode) {
      // The failure path has no reply object to reuse, so a new one is created only to carry the
      // error.
      MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply reply = new MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply();
      reply.setError(errorCode);
      completion.primaryStorage.bus.reply(completion.msg, reply);
   }

   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$46 completion, ErrorCode errorCode) {
      // Wraps the innermost failure step in CompletionSingleCallAspect's around advice.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$46$AjcClosure5(new Object[]{completion, errorCode}));
   }
}
