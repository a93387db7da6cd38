/*
 * Flow step that deletes the LUN whose id is held in blockScsiLunVO, skipped when the flow data
 * marks the image cache as not found.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$55 extends NoRollbackFlow {

    final BlockPrimaryStorageBase storage;
    private final String imageCacheNotFoundToken;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO blockScsiLunVO;

    BlockPrimaryStorageBase$55(BlockPrimaryStorageBase storage, String imageCacheNotFoundToken, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO blockScsiLunVO) {
        this.storage = storage;
        this.imageCacheNotFoundToken = imageCacheNotFoundToken;
        this.backend = backend;
        this.blockScsiLunVO = blockScsiLunVO;
    }

    @Override
    public boolean skip(Map data) {
        // Expects a Boolean under the token, where the lookup completion writes true or false; a
        // missing entry gives null, so the flag must be stored before skip is asked.
        Boolean immageCacheNotFound = (Boolean) data.get(imageCacheNotFoundToken);
        return immageCacheNotFound.equals(true);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The id is read when the step runs, not when the step is built.
        backend.deleteLun(blockScsiLunVO.getId(), new BlockPrimaryStorageBase$55$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
