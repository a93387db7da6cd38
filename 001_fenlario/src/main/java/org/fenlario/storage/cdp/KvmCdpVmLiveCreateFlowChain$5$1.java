/*
 * Reply handler for a bus message sent from flow $5: the first failed reply fails that flow with
 * the reply's error, and the last reply moves it on when all have succeeded. run passes through
 * the thread-context and async-backup aspects, which invoke run_aroundBody0 via a closure.
 */
package org.fenlario.storage.cdp;

import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$5$1 extends CloudBusCallBack {
   final KvmCdpVmLiveCreateFlowChain$5 flow;
   private final FlowTrigger val$trigger;
   private final AtomicInteger pending;

   KvmCdpVmLiveCreateFlowChain$5$1(KvmCdpVmLiveCreateFlowChain$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, AtomicInteger pending) {
      super(backup, backups);
      this.flow = flow;
      this.val$trigger = trigger;
      this.pending = pending;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply msgReply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$5$1$AjcClosure1(new Object[]{this, msgReply}));
   }

   static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$5$1 self, MessageReply reply) {
      // The first failed reply fails the flow and spends the count, so later replies neither fail
      // it again nor move it on; the last successful reply moves it on.
      if (!reply.isSuccess()) {
         if (self.pending.getAndSet(-1) > 0) {
            self.val$trigger.fail(reply.getError());
         }
      } else if (self.pending.decrementAndGet() == 0) {
         self.val$trigger.next();
      }

   }
}
