/*
 * Completion callback that relays success or failure to a FutureCompletion unchanged and without
 * logging. It holds no volume or VM data. Each outcome method runs SetThreadContextAspect's before
 * advice. It then passes closures through AsyncBackupAspect's around advice and
 * CompletionSingleCallAspect's around advice before the static body calls fcompletion.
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

class MiniStorageKvmFactory$14 extends Completion {
   final MiniStorageKvmFactory factory;
   private final FutureCompletion fcompletion;

   MiniStorageKvmFactory$14(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion fcompletion) {
      super(backup, backups);
      this.factory = factory;
      this.fcompletion = fcompletion;
      // HasThreadContextAspect's after advice runs once fcompletion is assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      // AjcClosure3 leads to success_aroundBody2, which wraps AjcClosure1 for the inner advice.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmFactory$14$AjcClosure3(new Object[]{this}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // AjcClosure7 carries this and errorCode into fail_aroundBody6.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmFactory$14$AjcClosure7(new Object[]{this, errorCode}));
   }

   static final void success_aroundBody0(MiniStorageKvmFactory$14 self) {
      self.fcompletion.success();
   }

   static final void success_aroundBody2(MiniStorageKvmFactory$14 self) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MiniStorageKvmFactory$14$AjcClosure1(new Object[]{self}));
   }

   static final void fail_aroundBody4(MiniStorageKvmFactory$14 self, ErrorCode errorCode) {
      self.fcompletion.fail(errorCode);
   }

   static final void fail_aroundBody6(MiniStorageKvmFactory$14 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MiniStorageKvmFactory$14$AjcClosure5(new Object[]{self, errorCode}));
   }
}
