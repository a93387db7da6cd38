/*
 * Receives the reply to the force-connect HTTP call and turns it into workflow progress for one
 * flow step. success and fail each run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice with closure 3 or 7. Those closures enter successGuarded or
 * failGuarded, which hand closure 1 or 5 to CompletionSingleCallAspect. Closures 1 and 5 reach the
 * bodies that call the trigger. The trigger is the only state the bodies use.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$10$1 extends ReturnValueCompletion<MiniStorageKvmCommands.DiscardResourceRsp> {
   final MiniStorageKvmBackend$10 owner;
   private final FlowTrigger trigger;

   MiniStorageKvmBackend$10$1(MiniStorageKvmBackend$10 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.owner = owner;
      this.trigger = trigger;
      // Called after owner and trigger are assigned, so the advice sees a fully set callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   static final void successGuardedBody(MiniStorageKvmBackend$10$1 vvRef, MiniStorageKvmCommands.DiscardResourceRsp returnValue) {
      // The response body is ignored; any successful reply moves the flow on to its next step.
      vvRef.trigger.next();
   }

   // wraps successGuardedBody in CompletionSingleCallAspect
   static final void successGuarded(MiniStorageKvmBackend$10$1 vvRef, MiniStorageKvmCommands.DiscardResourceRsp returnValue) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(vvRef, new MiniStorageKvmBackend$10$1$AjcClosure1(new Object[]{vvRef, returnValue}));
   }

   @Override
   public void success(MiniStorageKvmCommands.DiscardResourceRsp returnValue) {
      // Thread-context advice always comes before the backup advice, here and in fail.
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$10$1$AjcClosure3(new Object[]{this, returnValue}));
   }

   static final void failGuardedBody(MiniStorageKvmBackend$10$1 vvRef, ErrorCode errorCode) {
      // The agent's error code fails the current flow step unchanged; nothing else is touched.
      vvRef.trigger.fail(errorCode);
   }

   // wraps failGuardedBody in CompletionSingleCallAspect
   static final void failGuarded(MiniStorageKvmBackend$10$1 vvRef, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(vvRef, new MiniStorageKvmBackend$10$1$AjcClosure5(new Object[]{vvRef, errorCode}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$10$1$AjcClosure7(new Object[]{this, errorCode}));
   }
}
