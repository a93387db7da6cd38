/*
 * Relays a plain agent reply to a Completion that carries no value: a successful AgentResponse
 * completes it, while an unsuccessful reply or a transport failure fails it. The public fail and
 * success methods run the thread-context before-advice, then pass a closure to the async-backup
 * around-advice, and that closure calls the static body methods that hold the logic.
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

class CdpBackupStorageImpl$7 extends JsonAsyncRESTCallback<AgentResponse> {
   final CdpBackupStorageImpl outer;
   private final Completion completion;

   /**
    * Body of fail; a transport-level error is passed on unchanged.
    */
   static final void fail_aroundBody0(CdpBackupStorageImpl$7 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   CdpBackupStorageImpl$7(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      this.outer = impl;
      this.completion = completion;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * The reply body is read as a plain AgentResponse, with no extra payload.
    */
   public Class<AgentResponse> getReturnClass() {
      return AgentResponse.class;
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$7$AjcClosure1(new Object[]{this, err}));
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$7 callback, AgentResponse ret) {
      if (ret.isSuccess()) {
         callback.completion.success();
      } else {
         // The reply's own error is wrapped through the %s format, so its text becomes the message
         // of a new operation error.
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }

   @Override
   public void success(AgentResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$7$AjcClosure3(new Object[]{this, ret}));
   }
}
