/*
 * Completion callback that reports a deactivation result to a plain Completion rather than a
 * FutureCompletion, logging the volume and VM uuids on success. Both success() and fail() run
 * SetThreadContextAspect's before advice. Each then enters AsyncBackupAspect's around advice and,
 * one layer in, CompletionSingleCallAspect's around advice, using closure objects to reach static
 * body methods. Only the innermost body calls the wrapped completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmFactory$13 extends Completion {
   final MiniStorageKvmFactory factory;
   private final VolumeInventory volume;
   private final VmInstanceInventory vm;
   private final Completion completion;

   MiniStorageKvmFactory$13(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, VmInstanceInventory vm, Completion completion) {
      super(backup, backups);
      this.factory = factory;
      this.volume = volume;
      this.vm = vm;
      this.completion = completion;
      // The after advice sees the instance only after volume, vm and completion are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // AjcClosure3 wraps this, and its run steps into success_aroundBody2.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmFactory$13$AjcClosure3(new Object[]{this}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // AjcClosure7 wraps this and errorCode for fail_aroundBody6.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmFactory$13$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(MiniStorageKvmFactory$13 self) {
      // Formats the message with both uuids before debug runs, so volume and vm must be non-null
      // on the success path.
      MiniStorageKvmFactory.logger.debug(String.format("deactivate mini storage volumes for after attach volume[uuid:%s] to vm[uuid:%s] success", self.volume.getUuid(), self.vm.getUuid()));
      self.completion.success();
   }

   static final void success_aroundBody2(MiniStorageKvmFactory$13 self) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MiniStorageKvmFactory$13$AjcClosure1(new Object[]{self}));
   }

   static final void fail_aroundBody4(MiniStorageKvmFactory$13 self, ErrorCode errorCode) {
      // Forwards the error code as received, with no log line on failure.
      self.completion.fail(errorCode);
   }

   static final void fail_aroundBody6(MiniStorageKvmFactory$13 self, ErrorCode errorCode) {
      // Passes AjcClosure5 to CompletionSingleCallAspect's around advice, which leads to
      // fail_aroundBody4.
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MiniStorageKvmFactory$13$AjcClosure5(new Object[]{self, errorCode}));
   }
}
