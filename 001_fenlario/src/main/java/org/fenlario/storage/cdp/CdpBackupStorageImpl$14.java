/*
 * Handles the asynchronous REST reply to a recovery point details request and reports the outcome
 * to a ReturnValueCompletion. The public fail and success methods first call
 * SetThreadContextAspect, then hand AsyncBackupAspect's around advice a closure holding this
 * callback and the argument. When the advice runs that closure, it calls the static
 * fail_aroundBody0 or success_aroundBody2, which do the actual work. A successful reply is copied
 * into a new RecoveryPointDetails, and a reply flagged unsuccessful becomes an ErrorCode.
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
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

class CdpBackupStorageImpl$14 extends JsonAsyncRESTCallback<CdpBackupServerCommands.GetRecoveryPointDetailsResponse> {
   final CdpBackupStorageImpl this$0;
   /**
    * Receives either the RecoveryPointDetails or an ErrorCode. It is set once in the constructor.
    */
   private final ReturnValueCompletion val$completion;

   CdpBackupStorageImpl$14(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.this$0 = impl;
      this.val$completion = completion;
      // This runs after both fields are assigned, so HasThreadContextAspect is given a fully
      // initialised callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      // The array keeps this at index 0 and err at index 1. CdpBackupStorageImpl$14$AjcClosure1
      // relies on that order.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$14$AjcClosure1(new Object[]{this, err}));
   }

   public void success(CdpBackupServerCommands.GetRecoveryPointDetailsResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$14$AjcClosure3(new Object[]{this, ret}));
   }

   public Class<CdpBackupServerCommands.GetRecoveryPointDetailsResponse> getReturnClass() {
      return CdpBackupServerCommands.GetRecoveryPointDetailsResponse.class;
   }

   static final void fail_aroundBody0(CdpBackupStorageImpl$14 self, ErrorCode err) {
      self.val$completion.fail(err);
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$14 self, CdpBackupServerCommands.GetRecoveryPointDetailsResponse ret) {
      // A reply that arrives through success can still report isSuccess() false. That case is
      // routed to fail instead of building details.
      if (ret.isSuccess()) {
         RecoveryPointDetails details = new RecoveryPointDetails();
         details.setTimestamp(ret.getTs());
         details.setRealSizes(ret.getRealSizes());
         details.setVirtualSizes(ret.getVirtualSizes());
         self.val$completion.success(details);
      } else {
         // The server's error text is passed as the argument to a "%s" pattern, so its own
         // contents are not used as the pattern.
         self.val$completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
