/*
 * Records the finished image cache in the database. It builds an ImageCacheVO from the image
 * inventory and from the install path saved earlier in the shared flow data, then persists it. The
 * refreshed record goes back into the data map under voToken, where later steps and the done
 * handler read it.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$ImageCache$2$14 extends NoRollbackFlow {
    String __name__ = "save-db";
    final BlockPrimaryStorageBase$ImageCache$2 parent;
    private final String imageCacheInstallPathToken;
    private final String voToken;

    BlockPrimaryStorageBase$ImageCache$2$14(BlockPrimaryStorageBase$ImageCache$2 outer, String imageCacheInstallPathToken, String voToken) {
        super();
        this.parent = outer;
        this.imageCacheInstallPathToken = imageCacheInstallPathToken;
        this.voToken = voToken;
    }

    public void run(FlowTrigger trigger, Map data) {
        ImageCacheVO vo = new ImageCacheVO();
        // No checksum is computed here; this placeholder text is stored instead.
        vo.setMd5sum("not calculated");
        vo.setInstallUrl((String) data.get(this.imageCacheInstallPathToken));
        vo.setImageUuid(this.parent.imageCache.image.getInventory().getUuid());
        vo.setPrimaryStorageUuid(this.parent.imageCache.storage.self.getUuid());
        // valueOf throws IllegalArgumentException if the inventory's media type string matches no
        // ImageMediaType constant, which stops the step before anything is saved.
        vo.setMediaType(ImageConstant.ImageMediaType.valueOf(this.parent.imageCache.image.getInventory().getMediaType()));
        vo.setState(ImageCacheState.ready);
        vo.setSize(this.parent.imageCache.image.getInventory().getActualSize());
        // The instance returned by persistAndRefresh replaces the local one, so the map receives
        // the persisted record rather than the unsaved object.
        vo = this.parent.imageCache.storage.dbf.persistAndRefresh(vo);
        data.put(this.voToken, vo);
        trigger.next();
    }
}
