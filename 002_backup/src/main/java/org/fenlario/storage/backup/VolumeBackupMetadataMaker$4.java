/*
 * Completion for a check of whether a backup metadata file exists. On success it hands the
 * response's exist value to the caller's completion, and on failure it hands over the error code.
 * Each callback first runs a SetThreadContextAspect before advice. It then enters an
 * AsyncBackupAspect around advice, whose closure calls the matching aroundBody2 or aroundBody6
 * method. That method enters a CompletionSingleCallAspect around advice, whose closure finally
 * runs aroundBody0 or aroundBody4. The body runs only if both around advices proceed.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupMetadataMaker$4 extends ReturnValueCompletion<VolumeBackupMetadataMaker.CheckBackupMetadataFileRsp> {
   final VolumeBackupMetadataMaker maker;
   /**
    * Caller's completion that receives the final result; it is the only place the result of this
    * callback leaves the object.
    */
   private final ReturnValueCompletion completion;

   VolumeBackupMetadataMaker$4(VolumeBackupMetadataMaker maker, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      this.maker = maker;
      this.completion = completion;
      super(backup, backups);
      // The HasThreadContextAspect after advice runs last, once both fields and the superclass
      // state are set, so it sees a fully built object.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(VolumeBackupMetadataMaker.CheckBackupMetadataFileRsp rsp) {
      VolumeBackupMetadataMaker.CheckBackupMetadataFileRsp response = rsp;
      // This before advice runs ahead of the around advice, so it has taken effect before any body
      // code can run.
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The layout is fixed: index 0 holds this and index 1 the response. The closures read index
      // 1 from their state as the response.
      Object[] args = new Object[]{this, response};
      VolumeBackupMetadataMaker$4$AjcClosure3 closure = new VolumeBackupMetadataMaker$4$AjcClosure3(args);
      // If the advice proceeds, AjcClosure3 calls success_aroundBody2, which adds the single-call
      // layer before the body runs.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      ErrorCode error = errorCode;
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, error};
      VolumeBackupMetadataMaker$4$AjcClosure7 closure = new VolumeBackupMetadataMaker$4$AjcClosure7(args);
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
   }

   // actual body of success(), reached through the aspect closures
   static final void success_aroundBody0(VolumeBackupMetadataMaker$4 self, VolumeBackupMetadataMaker.CheckBackupMetadataFileRsp rsp) {
      // Only the exist field of the response is forwarded; a null response would throw a
      // NullPointerException here.
      self.completion.success(rsp.exist);
   }

   /**
    * Inner layer of the success path. The CompletionSingleCallAspect around advice receives this
    * object, and AjcClosure1 leads it to success_aroundBody0.
    */
   static final void success_aroundBody2(VolumeBackupMetadataMaker$4 self, VolumeBackupMetadataMaker.CheckBackupMetadataFileRsp rsp) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, rsp};
      VolumeBackupMetadataMaker$4$AjcClosure1 closure = new VolumeBackupMetadataMaker$4$AjcClosure1(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
   }

   // actual body of fail(), reached through the aspect closures
   static final void fail_aroundBody4(VolumeBackupMetadataMaker$4 self, ErrorCode errorCode) {
      self.completion.fail(errorCode);
   }

   /**
    * Inner layer of the fail path, which mirrors success_aroundBody2. AjcClosure5 leads the
    * CompletionSingleCallAspect advice to fail_aroundBody4.
    */
   static final void fail_aroundBody6(VolumeBackupMetadataMaker$4 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, errorCode};
      VolumeBackupMetadataMaker$4$AjcClosure5 closure = new VolumeBackupMetadataMaker$4$AjcClosure5(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
   }
}
