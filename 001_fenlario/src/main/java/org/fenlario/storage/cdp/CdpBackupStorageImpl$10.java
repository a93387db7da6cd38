/*
 * Turns the asynchronous AgentResponse reply to a CdpBackupStorageImpl request into one call on a
 * Completion. Both fail and success first run a SetThreadContextAspect before-advice. They then
 * hand an AsyncBackupAspect around-advice a closure that calls failBody or successBody, so the
 * Completion is reached only when that advice proceeds.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$10 extends JsonAsyncRESTCallback<AgentResponse> {
   final CdpBackupStorageImpl storage;
   /**
    * failBody and successBody each make exactly one call on this, either success or fail.
    */
   private final Completion completion;

   CdpBackupStorageImpl$10(CdpBackupStorageImpl storage, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.storage = storage;
      this.completion = completion;
      // Runs after both fields are assigned, so the advice sees a fully built callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, err};
      // the around advice proceeds into failBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$10$AjcClosure1(state));
   }

   @Override
   public void success(AgentResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The closure reads the reply at index 1, so this element order must be kept.
      Object[] state = new Object[]{this, ret};
      // the around advice proceeds into successBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$10$AjcClosure3(state));
   }

   /**
    * Must stay in step with the AgentResponse type argument of JsonAsyncRESTCallback.
    */
   public Class<AgentResponse> getReturnClass() {
      return AgentResponse.class;
   }

   static final void failBody(CdpBackupStorageImpl$10 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   static final void successBody(CdpBackupStorageImpl$10 callback, AgentResponse ret) {
      // Success requires isSuccess() to be true. Otherwise the reply's error text becomes the
      // single "%s" argument to Platform.operr, and the Completion fails with the result.
      if (ret.isSuccess()) {
         callback.completion.success();
      } else {
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
