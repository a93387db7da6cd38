/*
 * Second flow of the chain. It builds a CreateVmInstanceMsg from the API message and the image
 * uuid that the first flow stored on $7, sends it to the local vmInstance service and leaves the
 * reply to $7$2$1. CPU and memory come either from the message or from an instance offering.
 * Root-volume system tags come either from the message or from the cloneable tags in the backup's
 * metadata. The flow has no rollback of its own.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.header.tag.TagInventory;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmNicSpec;

class VolumeBackupManagerImpl$7$2 extends NoRollbackFlow {
	String __name__;
	final VolumeBackupManagerImpl$7 parent;
	private final APICreateVmFromVolumeBackupMsg msg;
	VolumeBackupManagerImpl$7$2(VolumeBackupManagerImpl$7 parent, APICreateVmFromVolumeBackupMsg msg) {
		this.parent = parent;
		this.msg = msg;
		// The name reads imageUuid when this flow object is built, so it shows the value held at
		// that moment.
		__name__ = String.format("create-vm-from-template-%s", parent.imageUuid);
	}
	@Override
	public void run(FlowTrigger trigger, Map data) {
		CreateVmInstanceMsg cmsg = new CreateVmInstanceMsg();
		cmsg.setSystemTags(msg.getSystemTags());
		cmsg.setZoneUuid(msg.getZoneUuid());
		cmsg.setClusterUuid(msg.getClusterUuid());
		cmsg.setName(msg.getName());
		cmsg.setImageUuid(parent.imageUuid);
		List<L3NetworkVO> l3vos = parent.manager.dbf.listByPrimaryKeys(msg.getL3NetworkUuids(), L3NetworkVO.class);
		// Each requested L3 network gets its own VmNicSpec, in the order given by the message.
		cmsg.setL3NetworkSpecs(l3vos.stream()
				.sorted(Comparator.comparingInt((L3NetworkVO vo) -> msg.getL3NetworkUuids().indexOf(vo.getUuid())))
				.map(vo -> new VmNicSpec(Collections.singletonList(L3NetworkInventory.valueOf(vo))))
				.collect(Collectors.toList()));
		cmsg.setType(msg.getType());
		cmsg.setHostUuid(msg.getHostUuid());
		cmsg.setPrimaryStorageUuidForRootVolume(msg.getPrimaryStorageUuidForRootVolume());
		// use msg parameter first, then instanceOffering
		if (msg.getCpuNum() == null || msg.getMemorySize() == null) {
			// The offering is used when either value is missing. For example, cpuNum=4 with a null
			// memorySize still takes CPU count, CPU speed, memory and allocator strategy from the
			// offering, and the 4 is dropped.
			InstanceOfferingVO iovo = parent.manager.dbf.findByUuid(msg.getInstanceOfferingUuid(), InstanceOfferingVO.class);
			cmsg.setInstanceOfferingUuid(iovo.getUuid());
			cmsg.setCpuNum(iovo.getCpuNum());
			cmsg.setCpuSpeed(iovo.getCpuSpeed());
			cmsg.setMemorySize(iovo.getMemorySize());
			cmsg.setAllocatorStrategy(iovo.getAllocatorStrategy());
		} else {
			// When both values are given, no offering uuid, CPU speed or allocator strategy is set
			// on cmsg.
			cmsg.setCpuNum(msg.getCpuNum());
			cmsg.setMemorySize(msg.getMemorySize());
		}
		cmsg.setDescription(msg.getDescription());
		cmsg.setResourceUuid(msg.getResourceUuid());
		cmsg.setDefaultL3NetworkUuid(msg.getDefaultL3NetworkUuid());
		cmsg.setStrategy(msg.getStrategy());
		// The parsed metadata is used only when the message gives no root-volume tags.
		VolumeMetadata metadata = VolumeMetaDataMaker.parseVolumeMetadata(msg.getVolumeBackupVO().getMetadata());
		if (msg.getRootVolumeSystemTags() != null) {
			cmsg.setRootVolumeSystemTags(msg.getRootVolumeSystemTags());
		} else if (metadata != null && metadata.getSystemTags() != null) {
			// Only tags that tagMgr reports as cloneable for their resource type are copied, as
			// tag strings. If neither source has tags, the root-volume tags stay unset.
			cmsg.setRootVolumeSystemTags(metadata.getSystemTags().stream().filter(it -> parent.manager.tagMgr.isCloneable(it.getTag(), it.getResourceType())).map(TagInventory::getTag).collect(Collectors.toList()));
		}
		// The VM is created under the calling session's account, and the API message's headers go
		// along with the internal message.
		cmsg.setAccountUuid(msg.getSession().getAccountUuid());
		cmsg.setHeaders(msg.getHeaders());
		// The message is routed to the vmInstance service on this node. The callback receives the
		// trigger so it can continue or fail the chain.
		parent.manager.bus.makeLocalServiceId(cmsg, "vmInstance");
		parent.manager.bus.send(cmsg, new VolumeBackupManagerImpl$7$2$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
