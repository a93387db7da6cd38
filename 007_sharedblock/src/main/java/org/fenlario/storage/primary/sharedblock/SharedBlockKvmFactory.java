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
public class SharedBlockKvmFactory implements SharedBlockHypervisorFactory, ResizeVolumeExtensionPoint {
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
}
