/*
 * Reply handler for destroying a VM during rollback of the create-VM flow. When the destroy reply
 * arrives, it logs the outcome and then walks all of the VM's disk volumes with a While loop,
 * calling deleteVolume for each one. Every volume's completion must be signalled before the loop's
 * WhileDoneCompletion continues the FlowRollback. deleteVolume runs inside AsyncSafeAspect, using
 * the join point static part that the static initializer prepares. run passes through the
 * thread-context and async-backup aspects.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeInventory;

class KvmCdpVmLiveCreateFlowChain$4$2 extends CloudBusCallBack {
   final KvmCdpVmLiveCreateFlowChain$4 flow;
   private final VmInstanceInventory val$vmInv;
   private final FlowRollback val$trigger;
   /**
    * Set once by ajc$preClinit from the static initializer; deleteVolume builds each of its join
    * points from it.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   KvmCdpVmLiveCreateFlowChain$4$2(KvmCdpVmLiveCreateFlowChain$4 flow, AsyncBackup backup, AsyncBackup[] backups, VmInstanceInventory vmInv, FlowRollback trigger) {
      super(backup, backups);
      this.flow = flow;
      this.val$vmInv = vmInv;
      this.val$trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply msgReply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$4$2$AjcClosure1(new Object[]{this, msgReply}));
   }

   private void deleteVolume(VmInstanceInventory vm, VolumeInventory volumeInv, WhileCompletion compl) {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{vm, volumeInv, compl});
      AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmCdpVmLiveCreateFlowChain$4$2$AjcClosure3(new Object[]{this, vm, volumeInv, compl, point}), point);
   }

   static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$4$2 self, MessageReply reply) {
      // The destroy result is only logged, so volume cleanup runs even when the destroy failed.
      KvmCdpVmLiveCreateFlowChain.logger.info(String.format("destroy vm[%s] succeeded: %s", self.val$vmInv.getUuid(), reply.isSuccess()));
      (new While(self.val$vmInv.getAllDiskVolumes())).step((vol, com) -> {
         // Root and data volumes alike are handed over; deleteVolume decides which one to skip.
         self.deleteVolume(self.val$vmInv, (VolumeInventory)vol, com);
      }, 2).run(new KvmCdpVmLiveCreateFlowChain$4$2$2(self, self.val$trigger, new AsyncBackup[0], self.val$trigger));
   }

   static final void deleteVolume_aroundBody2(KvmCdpVmLiveCreateFlowChain$4$2 self, VmInstanceInventory vm, VolumeInventory volumeInv, WhileCompletion compl, JoinPoint point) {
      // the root volume goes away together with the destroyed VM
      if (volumeInv.getUuid().equals(vm.getRootVolumeUuid())) {
         // Completes immediately so the While loop still counts the root volume as handled.
         compl.done();
      } else {
         VolumeDeletionMsg dmsg = new VolumeDeletionMsg();
         dmsg.setVolumeUuid(volumeInv.getUuid());
         // Uses the Direct policy, the same deletion policy the enclosing flow's VM destroy uses.
         dmsg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.Direct.toString());
         // Addresses the message to the "volume" service by this volume's UUID.
         self.flow.chain.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", volumeInv.getUuid());
         // The reply callback signals compl, so this volume's step ends only when the delete reply
         // arrives.
         self.flow.chain.bus.send(dmsg, new KvmCdpVmLiveCreateFlowChain$4$2$1(self, compl, new AsyncBackup[0], volumeInv, compl));
      }

   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KvmCdpVmLiveCreateFlowChain.java", KvmCdpVmLiveCreateFlowChain$4$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.cdp.KvmCdpVmLiveCreateFlowChain$4$2", "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion", "arg0:volumeInv:compl", "", "void"), 408);
   }

   static {
      ajc$preClinit();
   }
}
