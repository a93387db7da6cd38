/*
 * Flow step with no rollback that asks the device backend for the LUN named imageCacheName,
 * letting its completion fill blockScsiLunVO and record in the flow data whether the cache LUN was
 * found.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$54 extends NoRollbackFlow {
    final BlockPrimaryStorageBase storage;
    private final String imageCacheName;
    private final BlockScsiLunVO blockScsiLunVO;
    private final String imageCacheNotFoundToken;
    private final BlockPrimaryStorageDeviceBackend backend;

    BlockPrimaryStorageBase$54(BlockPrimaryStorageBase storage, BlockPrimaryStorageDeviceBackend backend, String imageCacheName, BlockScsiLunVO blockScsiLunVO, String imageCacheNotFoundToken) {
        this.storage = storage;
        this.backend = backend;
        this.imageCacheName = imageCacheName;
        this.blockScsiLunVO = blockScsiLunVO;
        this.imageCacheNotFoundToken = imageCacheNotFoundToken;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice, once as the completion's backup argument and once as the
        // trigger it advances; the backup array is empty.
        backend.getLunByName(imageCacheName, new BlockPrimaryStorageBase$54$1(this, trigger, new AsyncBackup[0], blockScsiLunVO, data, imageCacheNotFoundToken, trigger));
    }
}
