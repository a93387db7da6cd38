/*
 * Handles the asynchronous REST reply to a mount recovery point request and produces a MountInfo
 * for a ReturnValueCompletion. Besides the completion, the callback keeps a backup storage uuid so
 * the success body can ask the enclosing CdpBackupStorageImpl for the server's host name. The fail
 * and success methods set the thread context, then pass a closure to AsyncBackupAspect's around
 * advice. The closure's run calls the static fail_aroundBody0 or success_aroundBody2.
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
import org.fenlario.header.storage.cdp.MountInfo;

class CdpBackupStorageImpl$18 extends JsonAsyncRESTCallback<CdpBackupServerCommands.MountRecoveryPointResponse> {
   final CdpBackupStorageImpl this$0;
   private final ReturnValueCompletion val$completion;
   /**
    * This uuid is used only to look up the host for MountInfo. It must name the same backup
    * storage that the request was sent to.
    */
   private final String val$backupStorageUuid;

   CdpBackupStorageImpl$18(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String backupStorageUuid) {
      super(backup, backups);
      this.this$0 = impl;
      this.val$completion = completion;
      this.val$backupStorageUuid = backupStorageUuid;
      // Both captured values are assigned before this registration, so they are available to any
      // later callback.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$18$AjcClosure1(new Object[]{this, err}));
   }

   public void success(CdpBackupServerCommands.MountRecoveryPointResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      // The closure array is {this, ret}. CdpBackupStorageImpl$18$AjcClosure3 casts index 1 back
      // to MountRecoveryPointResponse.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$18$AjcClosure3(new Object[]{this, ret}));
   }

   public Class<CdpBackupServerCommands.MountRecoveryPointResponse> getReturnClass() {
      return CdpBackupServerCommands.MountRecoveryPointResponse.class;
   }

   static final void fail_aroundBody0(CdpBackupStorageImpl$18 self, ErrorCode err) {
      self.val$completion.fail(err);
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$18 self, CdpBackupServerCommands.MountRecoveryPointResponse ret) {
      // A delivered reply with isSuccess() false builds no MountInfo and fails with the server's
      // error text instead.
      if (ret.isSuccess()) {
         MountInfo info = new MountInfo();
         // The host comes from the enclosing CdpBackupStorageImpl, looked up by the stored uuid,
         // and not from the reply.
         info.setHostIp(self.this$0.getCdpServerHostname(self.val$backupStorageUuid));
         info.setFsUrl(ret.getFsUrl());
         info.setFsPort(ret.getFsPort());
         // The list of volumes that failed to mount is passed through as the server returned it,
         // so a partial mount still completes with success.
         info.setFailedVolumes(ret.getFailedVolumes());
         self.val$completion.success(info);
      } else {
         self.val$completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      }
   }
}
