/*
 * Bus callback for the merge message: run sets thread context, then enters the async-backup
 * around-advice, whose closure calls run_aroundBody0. That body maps the reply onto the flow
 * trigger. Success moves to the next step, and failure fails the trigger with the reply's error,
 * so a merge error stops the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockKvmBackend$39$1 extends CloudBusCallBack {
   final SharedBlockKvmBackend$39 this$1;
   private final FlowTrigger trigger;

   SharedBlockKvmBackend$39$1(final SharedBlockKvmBackend$39 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      this.this$1 = flow;
      this.trigger = trigger;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockKvmBackend$39$1$AjcClosure1(new Object[]{this, reply}));
   }

   static final void run_aroundBody0(SharedBlockKvmBackend$39$1 ajc$this, MessageReply reply) {
      if (reply.isSuccess()) {
         ajc$this.trigger.next();
      } else {
         // The error is passed through unchanged, so the flow fails with the host's own error.
         ajc$this.trigger.fail(reply.getError());
      }

   }
}
