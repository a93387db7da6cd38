/*
 * Completion callback that reports a deactivation result to a FutureCompletion, with a debug line
 * naming the volume and VM on success. Each outcome method calls SetThreadContextAspect's before
 * advice first. It then goes through two nested around advices via closures: AsyncBackupAspect on
 * the outside and CompletionSingleCallAspect on the inside. Only the innermost static body touches
 * fcompletion. The ErrorCode travels through both closures, at index 1 of their arrays, to the
 * forwarding call.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmFactory$12 extends Completion {
   final MiniStorageKvmFactory factory;
   private final VolumeInventory volume;
   private final VmInstanceInventory vm;
   private final FutureCompletion fcompletion;

   MiniStorageKvmFactory$12(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, VmInstanceInventory vm, FutureCompletion fcompletion) {
      super(backup, backups);
      this.factory = factory;
      this.volume = volume;
      this.vm = vm;
      this.fcompletion = fcompletion;
      // HasThreadContextAspect's after advice is called last, after volume, vm and fcompletion are
      // all assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // The outer closure, AjcClosure3, leads to success_aroundBody2 when its run is called.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmFactory$12$AjcClosure3(new Object[]{this}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // AjcClosure7 carries this and errorCode, and its run calls fail_aroundBody6.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmFactory$12$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(MiniStorageKvmFactory$12 self) {
      // Both uuids are read here, so volume and vm must not be null by the time success is
      // reported.
      MiniStorageKvmFactory.logger.debug(String.format("deactivate mini storage volumes for failed attach volume[uuid:%s] to vm[uuid:%s] success", self.volume.getUuid(), self.vm.getUuid()));
      self.fcompletion.success();
   }

   static final void success_aroundBody2(MiniStorageKvmFactory$12 self) {
      // Hands the innermost body, wrapped in AjcClosure1, to CompletionSingleCallAspect's around
      // advice.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MiniStorageKvmFactory$12$AjcClosure1(new Object[]{self}));
   }

   static final void fail_aroundBody4(MiniStorageKvmFactory$12 self, ErrorCode errorCode) {
      self.fcompletion.fail(errorCode);
   }

   static final void fail_aroundBody6(MiniStorageKvmFactory$12 self, ErrorCode errorCode) {
      // Middle layer of the failure path: AjcClosure5 leads to fail_aroundBody4, which forwards
      // errorCode to fcompletion.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MiniStorageKvmFactory$12$AjcClosure5(new Object[]{self, errorCode}));
   }
}
