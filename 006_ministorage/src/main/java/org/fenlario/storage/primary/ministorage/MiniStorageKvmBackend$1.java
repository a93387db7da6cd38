/*
 * Receives a cluster connection status and finishes a plain Completion. A call to success first
 * runs SetThreadContextAspect's before advice. It then runs AsyncBackupAspect's around advice
 * holding closure 3, which enters successGuarded; that hands closure 1 to
 * CompletionSingleCallAspect, and closure 1 reaches successBody. A call to fail takes the same
 * layers through closures 7 and 5 to failBody. Only successBody touches the backend, and only
 * through changeStatus.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;

class MiniStorageKvmBackend$1 extends ReturnValueCompletion<ClusterConnectionStatus> {
   final MiniStorageKvmBackend backend;
   private final Completion completion;

   MiniStorageKvmBackend$1(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.backend = backend;
      this.completion = completion;
      // Runs after backend and completion are assigned, so the advice gets an instance whose
      // fields are already set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   static final void successBody(MiniStorageKvmBackend$1 vvRef, ClusterConnectionStatus status) {
      // Only PartiallyConnected or FullyConnected marks the primary storage Connected; any other
      // status leaves the backend status as it was.
      if (status == ClusterConnectionStatus.PartiallyConnected || status == ClusterConnectionStatus.FullyConnected) {
         vvRef.backend.changeStatus(PrimaryStorageStatus.Connected);
      }

      // Reached for every status, so the caller's completion reports success even when the storage
      // was not marked Connected.
      vvRef.completion.success();
   }

   // wraps successBody in CompletionSingleCallAspect
   static final void successGuarded(MiniStorageKvmBackend$1 vvRef, ClusterConnectionStatus status) {
      // Slot 0 of the captured array holds the same callback as slot 1's owner, and slot 1 holds
      // the status that closure 1 reads back.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(vvRef, new MiniStorageKvmBackend$1$AjcClosure1(new Object[]{vvRef, status}));
   }

   @Override
   public void success(ClusterConnectionStatus returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$1$AjcClosure3(new Object[]{this, returnValue}));
   }

   static final void failBody(MiniStorageKvmBackend$1 vvRef, ErrorCode errorCode) {
      // The error code is passed on unchanged, and the backend status is not touched on failure.
      vvRef.completion.fail(errorCode);
   }

   // wraps failBody in CompletionSingleCallAspect
   static final void failGuarded(MiniStorageKvmBackend$1 vvRef, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(vvRef, new MiniStorageKvmBackend$1$AjcClosure5(new Object[]{vvRef, errorCode}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$1$AjcClosure7(new Object[]{this, errorCode}));
   }
}
