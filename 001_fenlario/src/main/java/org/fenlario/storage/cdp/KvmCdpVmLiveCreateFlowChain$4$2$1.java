/*
 * Handles the reply to deleting one data volume during rollback. It logs the volume UUID and
 * whether the deletion succeeded, then signals the per-volume WhileCompletion so the loop over the
 * VM's volumes can move on. The public run entry passes through the thread-context and
 * async-backup aspects, which reach run_aroundBody0 through a closure.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

class KvmCdpVmLiveCreateFlowChain$4$2$1 extends CloudBusCallBack {
   final KvmCdpVmLiveCreateFlowChain$4$2 callback;
   /**
    * Read only for the log line.
    */
   private final VolumeInventory val$volumeInv;
   private final WhileCompletion val$compl;

   KvmCdpVmLiveCreateFlowChain$4$2$1(KvmCdpVmLiveCreateFlowChain$4$2 callback, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volumeInv, WhileCompletion compl) {
      super(backup, backups);
      this.callback = callback;
      this.val$volumeInv = volumeInv;
      this.val$compl = compl;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply msgReply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$4$2$1$AjcClosure1(new Object[]{this, msgReply}));
   }

   static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$4$2$1 self, MessageReply reply) {
      KvmCdpVmLiveCreateFlowChain.logger.info(String.format("delete volume: %s: %s", self.val$volumeInv.getUuid(), reply.isSuccess()));
      // Reached whether or not the deletion succeeded, so one failed volume never stalls the loop
      // over the remaining volumes.
      self.val$compl.done();
   }
}
