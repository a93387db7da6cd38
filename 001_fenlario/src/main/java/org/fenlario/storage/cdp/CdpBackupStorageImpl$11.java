/*
 * Turns the asynchronous GetCdpStorageResponse reply into a CdpStorageStatus delivered to a
 * ReturnValueCompletion, or into a failure. Both fail and success first run a
 * SetThreadContextAspect before-advice. They then pass an AsyncBackupAspect around-advice a
 * closure that calls failBody or successBody, so the completion is reached only if that advice
 * proceeds.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$11 extends JsonAsyncRESTCallback<CdpBackupServerCommands.GetCdpStorageResponse> {
   final CdpBackupStorageImpl storage;
   /**
    * failBody and successBody each make exactly one call on this: success with a status, or fail.
    */
   private final ReturnValueCompletion completion;

   CdpBackupStorageImpl$11(CdpBackupStorageImpl storage, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.storage = storage;
      this.completion = completion;
      // Runs after both fields are assigned, so the advice sees a fully built callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The closure reads the error at index 1, so this element order must be kept.
      Object[] state = new Object[]{this, err};
      // the around advice proceeds into failBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$11$AjcClosure1(state));
   }

   @Override
   public void success(CdpBackupServerCommands.GetCdpStorageResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, ret};
      // the around advice proceeds into successBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$11$AjcClosure3(state));
   }

   /**
    * Must match the GetCdpStorageResponse type argument of JsonAsyncRESTCallback.
    */
   public Class<CdpBackupServerCommands.GetCdpStorageResponse> getReturnClass() {
      return CdpBackupServerCommands.GetCdpStorageResponse.class;
   }

   static final void failBody(CdpBackupStorageImpl$11 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   static final void successBody(CdpBackupStorageImpl$11 callback, CdpBackupServerCommands.GetCdpStorageResponse ret) {
      // On success, only cdpStatus and storageUsage are copied from the reply into a new
      // CdpStorageStatus. On failure, the reply's error text becomes the single "%s" argument to
      // Platform.operr and the completion fails.
      if (ret.isSuccess()) {
         CdpStorageStatus status = new CdpStorageStatus();
         status.setCdpStatus(ret.cdpStatus);
         status.setStorageUsage(ret.storageUsage);
         callback.completion.success(status);
      } else {
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
