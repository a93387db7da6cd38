/*
 * Turns a task-listing reply into a list for a ReturnValueCompletion. The fail and success methods
 * each run the thread-context before-advice, then give the async-backup around-advice a closure
 * that calls the matching static body. The bodies hold the logic, and each ends in a single
 * completion call.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$8 extends JsonAsyncRESTCallback<CdpBackupServerCommands.ListCdpTasksRsp> {
   private final ReturnValueCompletion completion;
   final CdpBackupStorageImpl outer;

   /**
    * Body of fail; a transport error reaches the completion unchanged.
    */
   static final void fail_aroundBody0(CdpBackupStorageImpl$8 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   CdpBackupStorageImpl$8(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      this.outer = impl;
      this.completion = completion;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * Tells the JSON callback to read the body as a task-list reply.
    */
   public Class<CdpBackupServerCommands.ListCdpTasksRsp> getReturnClass() {
      return CdpBackupServerCommands.ListCdpTasksRsp.class;
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$8$AjcClosure1(new Object[]{this, err}));
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$8 callback, CdpBackupServerCommands.ListCdpTasksRsp ret) {
      if (ret.isSuccess()) {
         // A successful reply without a task list yields an empty list rather than null, so
         // callers can iterate the result without a null check.
         if (ret.cdpTasks == null) {
            callback.completion.success(Collections.emptyList());
         } else {
            // The reply's list object is handed over directly.
            callback.completion.success(ret.cdpTasks);
         }
      } else {
         // An unsuccessful reply becomes an operation error whose message is the reply's error
         // text, formatted through %s.
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }

   @Override
   public void success(CdpBackupServerCommands.ListCdpTasksRsp ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$8$AjcClosure3(new Object[]{this, ret}));
   }
}
