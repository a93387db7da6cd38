/*
 * Builds a CreateVmInstanceMsg from the API message and from the templates that the earlier flow
 * put into the shared create struct. It then sends the message to the local vmInstance service,
 * and its callback $3$1 records the new VM's uuid and moves the chain on. rootVolBucket and
 * dataVolBuckets must already be filled when run starts. The flow has no rollback, so a failure
 * here does not undo the templates that were already made.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmNicSpec;

/**
 * Second flow of the create-VM-from-VM-backup chain: the VM from the root volume template, with
 * one data volume from each data volume template that the first flow made, in the device order of
 * the backed-up volumes.
 */
class VolumeBackupManagerImpl$3 extends NoRollbackFlow {
    /**
     * Flow name built from the group uuid, for example group g1 gives
     * create-vm-from-backup-group-g1.
     */
    String __name__;
    final VolumeBackupManagerImpl manager;
    private final APICreateVmFromVmBackupMsg msg;
    final VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct;

    VolumeBackupManagerImpl$3(VolumeBackupManagerImpl manager, APICreateVmFromVmBackupMsg msg, VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct) {
        this.manager = manager;
        this.msg = msg;
        this.createStruct = createStruct;
        __name__ = String.format("create-vm-from-backup-group-%s", msg.getGroupUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateVmInstanceMsg cmsg = new CreateVmInstanceMsg();
        cmsg.setSystemTags(msg.getSystemTags());
        cmsg.setZoneUuid(msg.getZoneUuid());
        cmsg.setClusterUuid(msg.getClusterUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setImageUuid(createStruct.rootVolBucket.imageUuid);
        // Sorted by the metadata deviceId of each bucket: buckets with device ids 2 and 1 give the
        // template uuid for device 1 first, then the one for device 2.
        cmsg.setDataVolumeTemplateUuids(createStruct.dataVolBuckets.stream().sorted(Comparator.comparing(b -> b.metadata.getDeviceId())).map(b -> b.imageUuid).collect(Collectors.toList()));
        // Each L3 uuid becomes its own VmNicSpec holding one network, loaded from the database,
        // and the NICs keep the order of the message's list.
        cmsg.setL3NetworkSpecs(msg.getL3NetworkUuids().stream().map(uuid -> new VmNicSpec(Collections.singletonList(L3NetworkInventory.valueOf(
                manager.dbf.findByUuid(uuid, L3NetworkVO.class))))).collect(Collectors.toList()));
        cmsg.setDefaultL3NetworkUuid(msg.getDefaultL3NetworkUuid());
        cmsg.setType(msg.getType());
        cmsg.setHostUuid(msg.getHostUuid());
        cmsg.setPrimaryStorageUuidForRootVolume(msg.getPrimaryStorageUuidForRootVolume());
        // If either value is missing, the offering supplies both: cpuNum 4 with a null memory size
        // still takes the cpuNum and memory of the offering, so instanceOfferingUuid must then be
        // set.
        if (msg.getCpuNum() == null || msg.getMemorySize() == null) {
            InstanceOfferingVO iovo = manager.dbf.findByUuid(msg.getInstanceOfferingUuid(), InstanceOfferingVO.class);
            cmsg.setInstanceOfferingUuid(iovo.getUuid());
            cmsg.setCpuNum(iovo.getCpuNum());
            cmsg.setCpuSpeed(iovo.getCpuSpeed());
            cmsg.setMemorySize(iovo.getMemorySize());
            cmsg.setAllocatorStrategy(iovo.getAllocatorStrategy());
        } else {
            // With both values given, no offering uuid, CPU speed or allocator strategy is set.
            cmsg.setCpuNum(msg.getCpuNum());
            cmsg.setMemorySize(msg.getMemorySize());
        }
        cmsg.setResourceUuid(msg.getResourceUuid());
        cmsg.setStrategy(msg.getStrategy());
        cmsg.setRootVolumeSystemTags(msg.getRootVolumeSystemTags());
        // The VM is owned by the account of the caller's session.
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        cmsg.setHeaders(msg.getHeaders());
        // Routes the message to the vmInstance service on the local node.
        manager.bus.makeLocalServiceId(cmsg, "vmInstance");
        // The trigger is passed twice: once as the callback's backup and once as the trigger it
        // advances; the AsyncBackup array is empty.
        manager.bus.send(cmsg, new VolumeBackupManagerImpl$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
