/*
 * Reply callback for the delete of the temporary volume in the delete-temporary-template flow.
 * Like the other reply callbacks, run applies thread-context before-advice and routes the reply
 * through AsyncBackupAspect's around advice, whose closure calls run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockGroupPrimaryStorageFactory$5$1 extends CloudBusCallBack {
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory$5 flow;
   // $FF: synthetic field
   private final FlowTrigger trigger;

   SharedBlockGroupPrimaryStorageFactory$5$1(SharedBlockGroupPrimaryStorageFactory$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      // Runs HasThreadContextAspect's after-advice once the flow and trigger fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 0 is this callback and index 1 the reply, as the closure expects.
      Object[] args = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$5$1$AjcClosure1(args));
   }

   // deleting the temporary template is best effort, so a failed reply still moves on
   static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$5$1 self, MessageReply reply) {
      // The reply's content is never read, and the trigger is never failed from here.
      self.trigger.next();
   }
}
