/*
 * Builds and sends the request that creates the VM from the root and data templates held in the
 * shared context, and undoes that on rollback. run copies settings from the chain's request into a
 * CreateVmInstanceMsg. It takes CPU and memory either from the request or from an instance
 * offering, and attaches per-data-volume system tags drawn from both the request and each volume's
 * backup metadata. The message then goes to the vmInstance service with the $4$1 callback.
 * rollback destroys the VM recorded in the context and then its data volumes through $4$2.
 */
package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.db.Q;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.tag.TagInventory;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmNicSpec;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.backup.VolumeMetaDataMaker;
import org.fenlario.utils.CollectionUtils;

class KvmCdpVmLiveCreateFlowChain$4 implements Flow {
   final KvmCdpVmLiveCreateFlowChain chain;
   private final CreateVmLongJobContext val$ctx;
   final String __name__ = "create-vm-with-dummy-image";
   /**
    * Keyed the same way as the context's root and data template maps; each value is a
    * CdpBackupInfo whose metadata is parsed for tags.
    */
   private final Map val$volumeTargetMap;

   KvmCdpVmLiveCreateFlowChain$4(KvmCdpVmLiveCreateFlowChain chain, CreateVmLongJobContext ctx, Map volumeTargetMap) {
      this.chain = chain;
      this.val$ctx = ctx;
      this.val$volumeTargetMap = volumeTargetMap;
   }

   public boolean skip(Map data) {
      // Skipping depends only on the context's VM inventory, the same field rollback checks to
      // decide whether there is a VM to destroy.
      return this.val$ctx.getVmInv() != null;
   }

   public void run(final FlowTrigger trigger, final Map data) {
      // Only the first root template is used; an empty root template map throws
      // NoSuchElementException here.
      String rootImageUuid = this.val$ctx.getRootTemplates().values().iterator().next().getUuid();
      CreateVmInstanceMsg cmsg = new CreateVmInstanceMsg();
      cmsg.setSystemTags(this.chain.msg.getSystemTags());
      cmsg.setUserTags(this.chain.msg.getUserTags());
      cmsg.setZoneUuid(this.chain.msg.getZoneUuid());
      cmsg.setClusterUuid(this.chain.msg.getClusterUuid());
      cmsg.setName(this.chain.msg.getName());
      cmsg.setDescription(this.chain.msg.getDescription());
      cmsg.setImageUuid(rootImageUuid);
      if (!CollectionUtils.isEmpty(this.chain.msg.getL3NetworkUuids())) {
         // Each L3 UUID is looked up with its own query and turned into a NIC spec, keeping the
         // request's order.
         cmsg.setL3NetworkSpecs(this.chain.msg.getL3NetworkUuids().stream().map((l3Uuid) -> {
            L3NetworkVO l3vo = (L3NetworkVO)Q.New(L3NetworkVO.class).eq(ResourceVO_.uuid, l3Uuid).find();
            return new VmNicSpec(L3NetworkInventory.valueOf(l3vo));
         }).collect(Collectors.toList()));
      }

      cmsg.setType(this.chain.msg.getType());
      cmsg.setHostUuid(this.chain.msg.getHostUuid());
      cmsg.setPrimaryStorageUuidForRootVolume(this.chain.msg.getPrimaryStorageUuidForRootVolume());
      // If either CPU count or memory size is missing, CPU, CPU speed, memory and allocator
      // strategy all come from the instance offering. For example, cpuNum 4 with no memory size
      // still yields the offering's CPU count, not 4.
      if (this.chain.msg.getCpuNum() == null || this.chain.msg.getMemorySize() == null) {
         InstanceOfferingVO iovo = this.chain.dbf.findByUuid(this.chain.msg.getInstanceOfferingUuid(), InstanceOfferingVO.class);
         cmsg.setInstanceOfferingUuid(iovo.getUuid());
         cmsg.setCpuNum(iovo.getCpuNum());
         cmsg.setCpuSpeed(iovo.getCpuSpeed());
         cmsg.setMemorySize(iovo.getMemorySize());
         cmsg.setAllocatorStrategy(iovo.getAllocatorStrategy());
      } else {
         // On this path no instance offering UUID, CPU speed or allocator strategy is set on the
         // message.
         cmsg.setCpuNum(this.chain.msg.getCpuNum());
         cmsg.setMemorySize(this.chain.msg.getMemorySize());
      }

      cmsg.setResourceUuid(this.chain.msg.getResourceUuid());
      cmsg.setDefaultL3NetworkUuid(this.chain.msg.getDefaultL3NetworkUuid());
      cmsg.setStrategy(VmCreationStrategy.InstantStart.toString());
      cmsg.setRootVolumeSystemTags(this.chain.msg.getRootVolumeSystemTags());
      cmsg.setDataVolumeSystemTags(this.chain.msg.getDataVolumeSystemTags());
      cmsg.setDataVolumeTemplateUuids(this.val$ctx.getDataTemplates().values().stream().map(ResourceVO::getUuid).collect(Collectors.toList()));
      cmsg.setDataVolumeFromTemplateSystemTags(new HashMap<>());
      Iterator iterator = this.val$ctx.getDataTemplates().entrySet().iterator();

      // Each pass handles one data template. When the iterator runs out, the root boot mode tag is
      // added and the message is sent, so the send happens once per run.
      while(true) {
         if (!iterator.hasNext()) {
            CdpBackupInfo rootInfo = (CdpBackupInfo)this.val$volumeTargetMap.get(((Map.Entry)this.val$ctx.getRootTemplates().entrySet().iterator().next()).getKey());
            VolumeMetadata rootMeta = VolumeMetaDataMaker.parseVolumeMetadata(rootInfo.getMetadata());
            // When parsing the root metadata yields null, no boot mode tag is copied; otherwise
            // only the first VM system tag matching BOOT_MODE is kept.
            if (rootMeta != null) {
               String bootModeTag = rootMeta.getVmSystemTags().stream().filter(VmSystemTags.BOOT_MODE::isMatch).findFirst().orElse(null);
               if (bootModeTag != null) {
                  cmsg.addSystemTag(bootModeTag);
               }
            }

            cmsg.setAccountUuid(this.chain.msg.getAccountUuid());
            this.chain.bus.makeLocalServiceId(cmsg, VmInstanceConstant.SERVICE_ID);
            // The reply goes to the $4$1 callback, which is given the context and the trigger.
            this.chain.bus.send(cmsg, new KvmCdpVmLiveCreateFlowChain$4$1(this, cmsg, new AsyncBackup[0], this.val$ctx, trigger));
            return;
         }

         Map.Entry e = (Map.Entry)iterator.next();
         String imageUuid = ((ImageVO)e.getValue()).getUuid();
         // A fresh list per template keeps one data volume's tags out of another's.
         List<String> dataVolumeSystemTags = new ArrayList();
         if (this.chain.msg.getDataVolumeSystemTags() != null) {
            dataVolumeSystemTags.addAll(this.chain.msg.getDataVolumeSystemTags());
         }

         CdpBackupInfo info = (CdpBackupInfo)this.val$volumeTargetMap.get(e.getKey());
         VolumeMetadata meta = VolumeMetaDataMaker.parseVolumeMetadata(info.getMetadata());
         if (meta != null && meta.getSystemTags() != null) {
            // Only tags that the tag manager reports as cloneable for their resource type are
            // copied from the backup metadata.
            dataVolumeSystemTags.addAll((Collection)meta.getSystemTags().stream().filter((it) -> {
               return this.chain.tagMgr.isCloneable(it.getTag(), it.getResourceType());
            }).map(TagInventory::getTag).collect(Collectors.toList()));
         }

         // Keyed by image UUID, so two entries sharing an image would leave only the later tag
         // list.
         cmsg.getDataVolumeFromTemplateSystemTags().put(imageUuid, dataVolumeSystemTags);
      }
   }

   public void rollback(final FlowRollback trigger, Map data) {
      VmInstanceInventory vmInv = this.val$ctx.getVmInv();
      // No VM in the context means there is nothing to destroy, so the rollback continues at once.
      if (vmInv == null) {
         trigger.rollback();
      } else {
         DestroyVmInstanceMsg dmsg = new DestroyVmInstanceMsg();
         dmsg.setVmInstanceUuid(vmInv.getUuid());
         dmsg.setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy.Direct);
         this.chain.bus.makeTargetServiceIdByResourceUuid(dmsg, VmInstanceConstant.SERVICE_ID, vmInv.getUuid());
         // The $4$2 callback deletes the VM's volumes after the destroy reply and only then
         // continues the rollback.
         this.chain.bus.send(dmsg, new KvmCdpVmLiveCreateFlowChain$4$2(this, dmsg, new AsyncBackup[0], vmInv, trigger));
      }
   }
}
