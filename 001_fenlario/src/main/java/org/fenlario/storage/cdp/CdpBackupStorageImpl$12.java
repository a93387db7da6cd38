/*
 * Turns the asynchronous GetRecoveryPointResponse reply into the value that
 * storage.groupRecoveryData builds from the reply's getNbdRp(), and delivers it to a
 * ReturnValueCompletion. Both fail and success first run a SetThreadContextAspect before-advice.
 * They then hand an AsyncBackupAspect around-advice a closure that calls failBody or successBody,
 * so the completion is reached only if that advice proceeds.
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

class CdpBackupStorageImpl$12 extends JsonAsyncRESTCallback<CdpBackupServerCommands.GetRecoveryPointResponse> {
   /**
    * successBody calls groupRecoveryData on this, so it must be non-null when a successful reply
    * arrives.
    */
   final CdpBackupStorageImpl storage;
   private final ReturnValueCompletion completion;

   CdpBackupStorageImpl$12(CdpBackupStorageImpl storage, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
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
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$12$AjcClosure1(state));
   }

   @Override
   public void success(CdpBackupServerCommands.GetRecoveryPointResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, ret};
      // the around advice proceeds into successBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$12$AjcClosure3(state));
   }

   /**
    * Must match the GetRecoveryPointResponse type argument of JsonAsyncRESTCallback.
    */
   public Class<CdpBackupServerCommands.GetRecoveryPointResponse> getReturnClass() {
      return CdpBackupServerCommands.GetRecoveryPointResponse.class;
   }

   static final void failBody(CdpBackupStorageImpl$12 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   static final void successBody(CdpBackupStorageImpl$12 callback, CdpBackupServerCommands.GetRecoveryPointResponse ret) {
      // Failure is checked first, so groupRecoveryData only runs for a successful reply. A failed
      // reply's error text becomes the single "%s" argument to Platform.operr.
      if (!ret.isSuccess()) {
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      } else {
         callback.completion.success(callback.storage.groupRecoveryData(ret.getNbdRp()));
      }

   }
}
