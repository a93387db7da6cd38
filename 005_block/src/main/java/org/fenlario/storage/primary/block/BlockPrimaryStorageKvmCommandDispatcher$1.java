/*
 * Turns the cloud bus reply of an asynchronous HTTP call to a KVM host agent into success or
 * failure of a ReturnValueCompletion. run sets the thread context first, then passes the reply
 * through the async backup around advice, which proceeds into run_aroundBody0 by way of
 * AjcClosure1. A failed bus reply forwards its own error. A delivered reply is decoded into
 * respType, and the agent's success flag picks the outcome.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class BlockPrimaryStorageKvmCommandDispatcher$1 extends CloudBusCallBack {
   final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

   private final ReturnValueCompletion completion;

   /**
    * Class the agent's reply body is decoded into; the decoded object is then cast to AgentRsp, so
    * it has to be one.
    */
   private final Class respType;

   BlockPrimaryStorageKvmCommandDispatcher$1(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, Class respType) {
      super(backup, backups);
      this.dispatcher = dispatcher;
      this.completion = completion;
      this.respType = respType;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      // the actual handling runs in run_aroundBody0, wrapped by the async backup aspect
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new BlockPrimaryStorageKvmCommandDispatcher$1$AjcClosure1(new Object[]{this, reply}));
   }

   static final void run_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$1 self, MessageReply reply) {
      if (!reply.isSuccess()) {
         self.completion.fail(reply.getError());
      } else {
         KVMHostAsyncHttpCallReply rep = (KVMHostAsyncHttpCallReply)reply.castReply();
         BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp = (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp)rep.toResponse(self.respType);
         if (!rsp.success) {
            // The message went through but the agent reported failure, so its error text is
            // wrapped into an operation error.
            self.completion.fail(Platform.operr("operation error, because:%s", new Object[]{rsp.error}));
         } else {
            self.completion.success(rsp);
         }
      }
   }
}
