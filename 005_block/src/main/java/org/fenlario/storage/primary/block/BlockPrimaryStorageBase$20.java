package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/** Makes (or finds) the image cache of the ISO on the storage, through the destination host. */
class BlockPrimaryStorageBase$20 extends NoRollbackFlow {
    String __name__ = "download-iso-to-image-cache";
    final BlockPrimaryStorageBase.ImageCache imageCache;

    BlockPrimaryStorageBase$20(BlockPrimaryStorageBase.ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        imageCache.download(new BlockPrimaryStorageBase$20$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
