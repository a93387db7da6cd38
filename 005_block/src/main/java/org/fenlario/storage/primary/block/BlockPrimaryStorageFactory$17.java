/*
 * A workflow step that asks the block storage backend to resize one LUN to the given size. It then
 * waits for the backend to answer before the flow can move on.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * resize lun on storage backend
 */
class BlockPrimaryStorageFactory$17 extends NoRollbackFlow {
    final BlockPrimaryStorageFactory factory;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO blockScsiLunVO;
    private final long resize;

    BlockPrimaryStorageFactory$17(BlockPrimaryStorageFactory factory, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, BlockScsiLunVO blockScsiLunVO, long resize) {
        this.factory = factory;
        this.backend = blockPrimaryStorageDeviceBackend;
        this.blockScsiLunVO = blockScsiLunVO;
        this.resize = resize;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The map of flow data is not read, so the step depends only on the backend, LUN and size
        // captured at construction. The trigger is handed to the completion, which decides whether
        // the flow advances or fails.
        this.backend.resizeLun(this.blockScsiLunVO, this.resize, new BlockPrimaryStorageFactory$17$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
