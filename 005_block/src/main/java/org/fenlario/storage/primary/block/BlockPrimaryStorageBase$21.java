/*
 * One step of a no-rollback flow: it asks the device backend for the image cache LUN with the
 * stored LUN's name. The completion fills that same LUN object with the result and moves the flow
 * on.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$21 extends NoRollbackFlow {

    public void run(FlowTrigger flowTrigger, Map data) {
        // The flow trigger serves both as the async backup and as the trigger to advance, with no
        // further backups. The data map is not read.
        backend.getImageCacheLun(blockScsiLunVO.getName(),
                new BlockPrimaryStorageBase$21$1(this, flowTrigger, new AsyncBackup[0], blockScsiLunVO, flowTrigger));
    }

    BlockPrimaryStorageBase$21(BlockPrimaryStorageBase primaryStorage, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO blockScsiLunVO) {
        this.primaryStorage = primaryStorage;
        this.backend = backend;
        this.blockScsiLunVO = blockScsiLunVO;
    }
    final BlockPrimaryStorageBase primaryStorage;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO blockScsiLunVO;

}
