/*
 * Reply handler for a bus message sent from flow $5: a failed reply fails that flow with the
 * reply's error. run passes through the thread-context and async-backup aspects, which invoke
 * run_aroundBody0 via a closure.
 */
package org.fenlario.storage.cdp;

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

   KvmCdpVmLiveCreateFlowChain$5$1(KvmCdpVmLiveCreateFlowChain$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.val$trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply msgReply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$5$1$AjcClosure1(new Object[]{this, msgReply}));
   }

   static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$5$1 self, MessageReply reply) {
      // Only a failed reply touches the trigger here; a successful reply leaves it alone in this
      // callback.
      if (!reply.isSuccess()) {
         self.val$trigger.fail(reply.getError());
      }

   }
}
