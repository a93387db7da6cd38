/*
 * Handles an asynchronous REST reply of type AgentResponse and reports it to a plain Completion.
 * Both entry points set the thread context before wrapping their work in a closure for
 * AsyncBackupAspect's around advice. The closure's run calls the static body, which forwards
 * transport errors unchanged. It then maps the reply's isSuccess() flag to completion success or
 * failure. The constructor assigns the completion before registering with HasThreadContextAspect.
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

class CdpBackupStorageImpl$17 extends JsonAsyncRESTCallback<AgentResponse> {
   final CdpBackupStorageImpl this$0;
   private final Completion val$completion;

   CdpBackupStorageImpl$17(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.this$0 = impl;
      this.val$completion = completion;
      // This runs after val$completion is set, so the registered callback is complete.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$17$AjcClosure1(new Object[]{this, err}));
   }

   public void success(AgentResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      // The closure array is {this, ret}. CdpBackupStorageImpl$17$AjcClosure3 reads ret from index
      // 1.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$17$AjcClosure3(new Object[]{this, ret}));
   }

   public Class<AgentResponse> getReturnClass() {
      return AgentResponse.class;
   }

   static final void fail_aroundBody0(CdpBackupStorageImpl$17 self, ErrorCode err) {
      self.val$completion.fail(err);
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$17 self, AgentResponse ret) {
      // A response that arrives here can still carry isSuccess() false. The completion then fails
      // with the server's error text.
      if (ret.isSuccess()) {
         self.val$completion.success();
      } else {
         // The error text is passed as the argument to "%s" and is not used as the pattern.
         self.val$completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
