/*
 * Deletes the temporary image cache LUN that an earlier step stored in the shared flow data, as
 * one no-rollback step of the image cache flow. The LUN is looked up by token and removed through
 * the device backend. The trigger is handed to the callback built for deleteLun, so run itself
 * never calls next.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$ImageCache$2$13 extends NoRollbackFlow {
    final BlockPrimaryStorageBase$ImageCache$2 parent;
    private final String temporaryImageCacheLunToken;
    private final BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend;
    private final String needPullImageChainToken;
    BlockPrimaryStorageBase$ImageCache$2$13(BlockPrimaryStorageBase$ImageCache$2 outer, String temporaryImageCacheLunToken, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, String needPullImageChainToken) {
        super();
        this.parent = outer;
        this.temporaryImageCacheLunToken = temporaryImageCacheLunToken;
        this.blockPrimaryStorageDeviceBackend = blockPrimaryStorageDeviceBackend;
        this.needPullImageChainToken = needPullImageChainToken;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Whenever the step is not skipped, the map must hold a BlockScsiLunVO under this token; a
        // missing entry makes getId throw a NullPointerException.
        BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(this.temporaryImageCacheLunToken);
        this.blockPrimaryStorageDeviceBackend.deleteLun(blockScsiLunVO.getId(), new BlockPrimaryStorageBase$ImageCache$2$13$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public boolean skip(Map data) {
        // The step is skipped only when the entry is Boolean false. A true value runs it, and a
        // missing entry throws NullPointerException because equals is called on null.
        return ((Boolean) data.get(this.needPullImageChainToken)).equals(Boolean.valueOf(false));
    }
}
