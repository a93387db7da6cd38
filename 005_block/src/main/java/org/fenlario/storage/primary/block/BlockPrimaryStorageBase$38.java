/*
 * A no-rollback workflow step named sync-heartbeat-info. It asks
 * storage.blockPrimaryStorageFactory to create the heartbeat LUN for this primary storage if it
 * does not exist, and leaves the copying and flow advance to BlockPrimaryStorageBase$38$1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$38 extends NoRollbackFlow {
    String __name__ = String.format("sync-heartbeat-info");
    final BlockPrimaryStorageBase storage;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO heartbeatLunVO;

    BlockPrimaryStorageBase$38(BlockPrimaryStorageBase storage, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO heartbeatLunVO) {
        this.storage = storage;
        this.backend = backend;
        this.heartbeatLunVO = heartbeatLunVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        // trigger is passed both as the AsyncBackup and as the trigger the completion advances,
        // and the empty array adds no further backups. run returns before the LUN is ready; the
        // flow moves on only when the completion calls next or fail.
        this.storage.blockPrimaryStorageFactory.createHeartbeatLunIfNotExist(this.storage.self.getUuid(),
                this.backend, new BlockPrimaryStorageBase$38$1(this, trigger, new AsyncBackup[0], this.heartbeatLunVO, trigger));
    }
}
