package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The KVM hypervisor factory of shared-block storage: its backend talks to the KVM host agents.
 */
public class SharedBlockKvmFactory implements SharedBlockHypervisorFactory, ResizeVolumeExtensionPoint,
        org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint, org.fenlario.header.vm.VmReleaseResourceExtensionPoint,
        org.fenlario.header.vm.VmInstanceMigrateExtensionPoint {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public SharedBlockHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new SharedBlockImageStoreKvmBackend(vo);
    }

    /** A volume on a shared-block group is grown by the group's KVM backend before it is resized. */
    @Override
    public void beforeResizeVolume(VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion) {
        PrimaryStorageVO ps = vo.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(vo.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (ps == null || !SharedBlockGroupPrimaryStorageFactory.type.toString().equals(ps.getType())) {
            completion.success();
            return;
        }
        ((SharedBlockKvmBackend) getHypervisorBackend(ps)).beforeResizeVolume(vo, resize, type, struct, completion);
    }

    /** The shared-block groups that hold volumes of the VM. */
    private java.util.List<PrimaryStorageVO> groupsOf(org.fenlario.header.vm.VmInstanceSpec spec) {
        java.util.List<org.fenlario.header.volume.VolumeInventory> vols = new java.util.ArrayList<>(spec.getDestDataVolumes() == null ? java.util.Collections.emptyList() : spec.getDestDataVolumes());
        if (spec.getDestRootVolume() != null) {
            vols.add(spec.getDestRootVolume());
        }
        java.util.List<PrimaryStorageVO> groups = new java.util.ArrayList<>();
        for (org.fenlario.header.volume.VolumeInventory v : vols) {
            PrimaryStorageVO ps = v.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(v.getPrimaryStorageUuid(), PrimaryStorageVO.class);
            if (ps != null && SharedBlockGroupPrimaryStorageFactory.type.toString().equals(ps.getType()) && groups.stream().noneMatch(g -> g.getUuid().equals(ps.getUuid()))) {
                groups.add(ps);
            }
        }
        return groups;
    }

    /** Runs the work on each of the VM's groups in turn; the first failure is the result. */
    private void eachGroup(java.util.List<PrimaryStorageVO> groups, java.util.function.BiConsumer<SharedBlockKvmBackend, Completion> work, Completion completion) {
        new org.fenlario.core.asyncbatch.While<>(groups).each((ps, compl) -> work.accept((SharedBlockKvmBackend) getHypervisorBackend(ps), new Completion(compl) {
            @Override
            public void success() {
                compl.done();
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                compl.addError(errorCode);
                compl.allDone();
            }
        })).run(new org.fenlario.header.core.WhileDoneCompletion(completion) {
            @Override
            public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    completion.success();
                } else {
                    completion.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }

    @Override
    public void preBeforeInstantiateVmResource(org.fenlario.header.vm.VmInstanceSpec spec) {
    }

    /** Before a VM runs: its host locks the VM's volumes on each shared-block group. */
    @Override
    public void preInstantiateVmResource(org.fenlario.header.vm.VmInstanceSpec spec, Completion completion) {
        eachGroup(groupsOf(spec), (backend, c) -> backend.preInstantiateVmResource(spec, c), completion);
    }

    @Override
    public void preReleaseVmResource(org.fenlario.header.vm.VmInstanceSpec spec, Completion completion) {
        completion.success();
    }

    /** A VM that releases its resources: its host lets go of its volumes on each shared-block group. */
    @Override
    public void releaseVmResource(org.fenlario.header.vm.VmInstanceSpec spec, Completion completion) {
        eachGroup(groupsOf(spec), (backend, c) -> backend.releaseVmResource(spec, c), completion);
    }

    /** The shared-block groups that hold volumes of the VM, by the volumes' records. */
    private java.util.List<PrimaryStorageVO> groupsOf(org.fenlario.header.vm.VmInstanceInventory inv) {
        java.util.List<PrimaryStorageVO> groups = new java.util.ArrayList<>();
        java.util.List<VolumeVO> vols = org.fenlario.core.db.Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, inv.getUuid()).list();
        for (VolumeVO v : vols) {
            PrimaryStorageVO ps = v.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(v.getPrimaryStorageUuid(), PrimaryStorageVO.class);
            if (ps != null && SharedBlockGroupPrimaryStorageFactory.type.toString().equals(ps.getType()) && groups.stream().noneMatch(g -> g.getUuid().equals(ps.getUuid()))) {
                groups.add(ps);
            }
        }
        return groups;
    }

    /** Before a VM moves live, each of its shared-block groups has both hosts share the VM's volumes; the first failure refuses the move. */
    @Override
    public void preMigrateVm(org.fenlario.header.vm.VmInstanceInventory inv, String destHostUuid, Completion completion) {
        eachGroup(groupsOf(inv), (backend, c) -> backend.preMigrateVm(inv, destHostUuid, c), completion);
    }

    @Override
    public void beforeMigrateVm(org.fenlario.header.vm.VmInstanceInventory inv, String destHostUuid) {
    }

    @Override
    public void afterMigrateVm(org.fenlario.header.vm.VmInstanceInventory inv, String srcHostUuid) {
        groupsOf(inv).forEach(ps -> ((SharedBlockKvmBackend) getHypervisorBackend(ps)).afterMigrateVm(inv, srcHostUuid));
    }

    @Override
    public void failedToMigrateVm(org.fenlario.header.vm.VmInstanceInventory inv, String destHostUuid, org.fenlario.header.errorcode.ErrorCode reason) {
        groupsOf(inv).forEach(ps -> ((SharedBlockKvmBackend) getHypervisorBackend(ps)).failedToMigrateVm(inv, destHostUuid));
    }
}
