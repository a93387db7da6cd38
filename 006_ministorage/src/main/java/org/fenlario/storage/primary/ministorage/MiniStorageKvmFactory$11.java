/*
 * Completion callback that reports the result of an operation to a FutureCompletion, and on
 * success writes a debug line naming the volume and VM. Both success() and fail() first run
 * SetThreadContextAspect's before advice. They then pass a closure to AsyncBackupAspect's around
 * advice, whose run calls a static layer. That layer passes a second closure to
 * CompletionSingleCallAspect's around advice. The innermost static body forwards the outcome to
 * fcompletion.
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

class MiniStorageKvmFactory$11 extends Completion {
   final MiniStorageKvmFactory factory;
   private final VolumeInventory volume;
   private final VmInstanceInventory vm;
   private final FutureCompletion fcompletion;

   MiniStorageKvmFactory$11(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, VmInstanceInventory vm, FutureCompletion fcompletion) {
      super(backup, backups);
      this.factory = factory;
      this.volume = volume;
      this.vm = vm;
      this.fcompletion = fcompletion;
      // Runs HasThreadContextAspect's after advice on the new instance only once every field is
      // assigned, so the advice receives a fully built callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // AjcClosure3 holds this at index 0, and its run calls success_aroundBody2, the next layer
      // inward.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmFactory$11$AjcClosure3(new Object[]{this}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // AjcClosure7 stores this and errorCode at indexes 0 and 1 for fail_aroundBody6.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmFactory$11$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(MiniStorageKvmFactory$11 self) {
      // The message reads both uuids, so volume and vm must be non-null when success runs. It is
      // formatted before debug is called, whatever the log level.
      MiniStorageKvmFactory.logger.debug(String.format("active volumes for attach volume[uuid:%s] to vm[uuid:%s] success", self.volume.getUuid(), self.vm.getUuid()));
      self.fcompletion.success();
   }

   /**
    * Middle layer: wraps success_aroundBody0 in AjcClosure1 and hands it to
    * CompletionSingleCallAspect's around advice.
    */
   static final void success_aroundBody2(MiniStorageKvmFactory$11 self) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MiniStorageKvmFactory$11$AjcClosure1(new Object[]{self}));
   }

   /**
    * The failure is passed through unchanged and, unlike success, writes no log line.
    */
   static final void fail_aroundBody4(MiniStorageKvmFactory$11 self, ErrorCode errorCode) {
      self.fcompletion.fail(errorCode);
   }

   static final void fail_aroundBody6(MiniStorageKvmFactory$11 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MiniStorageKvmFactory$11$AjcClosure5(new Object[]{self, errorCode}));
   }
}
