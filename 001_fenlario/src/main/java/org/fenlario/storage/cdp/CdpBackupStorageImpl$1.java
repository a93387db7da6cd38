/*
 * Turns the asynchronous AgentResponse reply to a CdpBackupStorageImpl request into one call on a
 * Completion. Both fail and success first run a SetThreadContextAspect before-advice. They then
 * give an AsyncBackupAspect around-advice a closure that calls failBody or successBody, so the
 * Completion is reached only if that advice proceeds.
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

class CdpBackupStorageImpl$1 extends JsonAsyncRESTCallback<AgentResponse> {
   final CdpBackupStorageImpl storage;
   /**
    * failBody and successBody each make exactly one call on this, either success or fail.
    */
   private final Completion completion;

   CdpBackupStorageImpl$1(CdpBackupStorageImpl storage, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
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
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$1$AjcClosure1(state));
   }

   @Override
   public void success(AgentResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, ret};
      // the around advice proceeds into successBody through the closure
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$1$AjcClosure3(state));
   }

   /**
    * Must match the AgentResponse type argument given to JsonAsyncRESTCallback.
    */
   public Class<AgentResponse> getReturnClass() {
      return AgentResponse.class;
   }

   static final void failBody(CdpBackupStorageImpl$1 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   static final void successBody(CdpBackupStorageImpl$1 callback, AgentResponse ret) {
      // A reply counts as success only when isSuccess() is true. Otherwise its error text is
      // passed to Platform.operr as the single argument of a "%s" pattern, and the Completion
      // fails with the result.
      if (ret.isSuccess()) {
         callback.completion.success();
      } else {
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
