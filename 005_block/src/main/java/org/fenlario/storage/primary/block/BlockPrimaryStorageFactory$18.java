/*
 * A workflow step that rescans a LUN on the host running the volume's VM. It looks up the host
 * from the VM uuid and asks the KVM command dispatcher to rescan the LUN's install path there. The
 * rescan completion then saves the LUN and advances or fails the flow.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeVO;

/**
 * refresh the volume on vm (if it is attached to any)
 */
class BlockPrimaryStorageFactory$18 extends NoRollbackFlow {
    final BlockPrimaryStorageFactory factory;
    private final BlockScsiLunVO blockScsiLunVO;
    private final VolumeVO volume;

    BlockPrimaryStorageFactory$18(BlockPrimaryStorageFactory factory, VolumeVO volumeVO, BlockScsiLunVO blockScsiLunVO) {
        this.factory = factory;
        this.volume = volumeVO;
        this.blockScsiLunVO = blockScsiLunVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        String vmUuid = this.volume.getVmInstanceUuid();
        // A null or empty VM uuid skips the lookup and the rescan. In that case the LUN record is
        // not written by this step.
        if (vmUuid == null || vmUuid.isEmpty()) {
            trigger.next();
            return;
        }
        String hostUuid = this.factory.getHostUuidFromVmInstanceUuid(vmUuid);
        // The trigger is passed both as the completion's backup and as the trigger it drives. The
        // map of flow data is not used.
        new BlockPrimaryStorageKvmCommandDispatcher().rescanLun(hostUuid, this.blockScsiLunVO.getInstallPath(), new BlockPrimaryStorageFactory$18$1(this, trigger, new AsyncBackup[0], this.blockScsiLunVO, trigger));
    }
}
