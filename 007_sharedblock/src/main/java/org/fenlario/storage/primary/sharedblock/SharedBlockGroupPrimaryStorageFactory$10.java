/*
 * Bus reply callback that settles a single Completion: success on a successful reply, otherwise
 * fail with the reply's error. The public run does not handle the reply itself. It applies
 * thread-context before-advice, then passes the reply through AsyncBackupAspect's around advice,
 * whose closure calls run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class SharedBlockGroupPrimaryStorageFactory$10 extends CloudBusCallBack {
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;
   // $FF: synthetic field
   private final Completion completion;

   SharedBlockGroupPrimaryStorageFactory$10(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.factory = factory;
      this.completion = completion;
      // Runs HasThreadContextAspect's after-advice on the fully built callback, so the factory and
      // completion fields are already set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 0 holds this callback and index 1 the reply, the positions the closure reads back.
      Object[] args = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$10$AjcClosure1(args));
   }

   static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$10 self, MessageReply reply) {
      if (reply.isSuccess()) {
         self.completion.success();
      } else {
         self.completion.fail(reply.getError());
      }

   }
}
