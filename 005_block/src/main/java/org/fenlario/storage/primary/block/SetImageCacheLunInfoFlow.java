/*
 * Stores the LUN record for an image cache in the flow data under the BlockScsiLun key, then
 * advances, with no rollback step. If no destination LUN exists it builds a new record with a
 * generated name and the needed size. Otherwise it reuses the existing destination LUN.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SetImageCacheLunInfoFlow extends NoRollbackFlow {
    final private BlockPrimaryStorageBase.ImageCache imageCache;
    final private BlockPrimaryStorageBase storage;

    SetImageCacheLunInfoFlow(BlockPrimaryStorageBase.ImageCache imageCache, BlockPrimaryStorageBase storage) {
        this.imageCache = imageCache;
        this.storage = storage;
    }
    String __name__ = "set image cache lun info";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // This fresh record is discarded whenever a destination LUN is already set.
        BlockScsiLunVO blockScsiTemplateLunVO = new BlockScsiLunVO();
        if (imageCache.destLun == null){
            blockScsiTemplateLunVO.setName(storage.generateImageCacheLunName(imageCache.image.getInventory().getUuid()));
            // The size is computed from the image inventory, so it follows the image rather than
            // any existing LUN.
            blockScsiTemplateLunVO.setSize(storage.getLunNeededSize(imageCache.image.getInventory()));
        }else{
            blockScsiTemplateLunVO = imageCache.destLun;
        }
        // MountTempImageCacheLunFlow.run reads this entry, so it needs this step to run before it.
        data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, blockScsiTemplateLunVO);
        trigger.next();
    }
}
