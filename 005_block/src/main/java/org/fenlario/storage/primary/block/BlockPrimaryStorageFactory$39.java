/*
 * Flow step that will not be rolled back and that asks the block storage backend to create the
 * heartbeat LUN. It uses the provisioning strategy the factory returns for this primary storage.
 * Its completion fills in the shared record and moves the flow on, and the step is skipped when a
 * shared flag says the LUN exists.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageFactory$39 extends NoRollbackFlow {
    String __name__ = "create heartbeat lun";
    final BlockPrimaryStorageFactory factory;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO heartbeatLunVO;
    private final String primaryStorageUuid;
    /**
     * One-element array shared with whoever built this step, so a value written into slot 0
     * elsewhere changes what skip returns.
     */
    private final Boolean[] heartbeatLunAlreadyCreated;

    BlockPrimaryStorageFactory$39(BlockPrimaryStorageFactory blockPrimaryStorageFactory, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, BlockScsiLunVO blockScsiLunVO, String primaryStorageUuid, Boolean[] boolArr) {
        this.factory = blockPrimaryStorageFactory;
        this.backend = blockPrimaryStorageDeviceBackend;
        this.heartbeatLunVO = blockScsiLunVO;
        this.primaryStorageUuid = primaryStorageUuid;
        this.heartbeatLunAlreadyCreated = boolArr;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the completion's async backup and once as the
        // trigger it advances or fails.
        this.backend.createLun(this.heartbeatLunVO, this.factory.getVolumeProvisioningStrategy(this.primaryStorageUuid), new BlockPrimaryStorageFactory$39$1(this, trigger, new AsyncBackup[0], this.heartbeatLunVO, trigger));
    }

    public boolean skip(Map data) {
        // Unboxes slot 0; a null there would throw a NullPointerException instead of returning
        // false.
        return this.heartbeatLunAlreadyCreated[0];
    }
}
