/*
 * Bus reply callback that settles a Completion from the reply: success when the reply succeeded,
 * otherwise fail with its error. Unlike the $10 callback, run handles the reply directly, with no
 * thread-context or backup-aspect calls around it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class SharedBlockGroupPrimaryStorageFactory$11 extends CloudBusCallBack {
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;
   // $FF: synthetic field
   private final Completion completion;

   SharedBlockGroupPrimaryStorageFactory$11(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      super(backup, backups);
      this.factory = factory;
      this.completion = completion;
   }

   public void run(MessageReply reply) {
      if (reply.isSuccess()) {
         this.completion.success();
      } else {
         this.completion.fail(reply.getError());
      }

   }
}
