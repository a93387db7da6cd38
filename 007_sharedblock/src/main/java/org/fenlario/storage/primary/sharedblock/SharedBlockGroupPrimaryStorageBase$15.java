/*
 * Answers a GetInstallPathForDataVolumeDownloadMsg when the asynchronous work it was handed to
 * finishes, replying on the outer storage object's bus with either the returned reply or a new
 * reply that carries the error. A success or fail call first runs SetThreadContextAspect
 * before-advice on this completion. It then passes through AsyncBackupAspect around-advice and
 * after that through CompletionSingleCallAspect around-advice, and each layer is given an
 * AroundClosure holding {this, value}. Only the innermost body, reached through both closures,
 * touches the bus. The outer and msg fields captured at construction are the only state that body
 * reads.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;

//回复获取数据盘下载安装路径的消息
class SharedBlockGroupPrimaryStorageBase$15 extends ReturnValueCompletion<GetInstallPathForDataVolumeDownloadReply> {
    /**
     * The owning storage object; its bus carries every reply, and it is read only in the innermost
     * bodies.
     */
    final SharedBlockGroupPrimaryStorageBase outer;
    /**
     * The request being answered; the success reply and the failure reply are both addressed to
     * it.
     */
    private final GetInstallPathForDataVolumeDownloadMsg msg;

    SharedBlockGroupPrimaryStorageBase$15(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, GetInstallPathForDataVolumeDownloadMsg msg) {
        this.outer = base;
        this.msg = msg;
        super(backup, backups);
        // Runs after the super constructor, so the HasThreadContextAspect after-advice sees an
        // instance whose outer and msg fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success(GetInstallPathForDataVolumeDownloadReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, reply};
      // AjcClosure3 stores {this, reply}; when the advice proceeds, it calls success_aroundBody2
      // with that reply.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$15$AjcClosure3(args));
   }

   static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$15 completion, GetInstallPathForDataVolumeDownloadReply reply) {
      // The innermost success step forwards the reply object unchanged as the answer to msg.
      completion.outer.bus.reply(completion.msg, reply);
   }

   static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$15 completion, GetInstallPathForDataVolumeDownloadReply reply) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{completion, reply};
      // AjcClosure1 lets the CompletionSingleCallAspect advice decide whether success_aroundBody0,
      // and with it the bus reply, runs.
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$15$AjcClosure1(args));
   }

   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, errorCode};
      // AjcClosure7 leads to fail_aroundBody6, which in turn uses AjcClosure5 to reach
      // fail_aroundBody4.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$15$AjcClosure7(args));
   }

   static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$15 completion, ErrorCode errorCode) {
      // Failure still yields a reply of the type msg expects, so the requester receives a
      // GetInstallPathForDataVolumeDownloadReply whose only set content is the error.
      GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
      reply.setError(errorCode);
      completion.outer.bus.reply(completion.msg, reply);
   }

   static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$15 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{completion, errorCode};
      // AjcClosure5 lets the CompletionSingleCallAspect advice decide whether fail_aroundBody4
      // builds and sends the error reply.
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$15$AjcClosure5(args));
   }
}
