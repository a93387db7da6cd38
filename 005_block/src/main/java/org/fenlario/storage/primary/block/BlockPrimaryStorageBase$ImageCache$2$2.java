/*
 * A no-rollback flow step that describes a temporary LUN for downloading the image cache and puts
 * it in the flow data under BlockPrimaryStorageConstants.Params.BlockScsiLun for later steps. It
 * is skipped when the flow data holds false under needPullImageChainToken.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$ImageCache$2$2 extends NoRollbackFlow {
    String __name__ = "prepare temporary image cache lun info";
    final BlockPrimaryStorageBase$ImageCache$2 this$2;
    final String val$needPullImageChainToken;

    BlockPrimaryStorageBase$ImageCache$2$2(BlockPrimaryStorageBase$ImageCache$2 outer, String string) {
        this.this$2 = outer;
        this.val$needPullImageChainToken = string;
        super();
    }

    public void run(FlowTrigger trigger, Map data) {
        BlockScsiLunVO tempLunForImageCacheDownloading = new BlockScsiLunVO();
        tempLunForImageCacheDownloading.setName("tmp-" + this.this$2.this$1.this$0.generateLunName(this.this$2.this$1.image.getInventory().getUuid()));
        // The size is the image's needed LUN size plus the configured extra size for image caches.
        // For example, 10 GiB needed plus 1 GiB extra gives an 11 GiB LUN.
        tempLunForImageCacheDownloading.setSize(this.this$2.this$1.this$0.getLunNeededSize(this.this$2.this$1.image.getInventory()) + Long.valueOf(BlockPrimaryStorageGlobalConfig.BLOCK_PRIMARY_STORAGE_EXTRA_LUN_SIZE_FOR_IMAGE_CACHE.value()));
        data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, tempLunForImageCacheDownloading);
        trigger.next();
    }

    public boolean skip(Map data) {
        // The key must already hold a Boolean, because a missing entry gives null and calling
        // equals on it throws. A value of false skips the step and true runs it.
        Boolean needPullImageChain = (Boolean)data.get(this.val$needPullImageChainToken);
        return needPullImageChain.equals(false);
    }
}
