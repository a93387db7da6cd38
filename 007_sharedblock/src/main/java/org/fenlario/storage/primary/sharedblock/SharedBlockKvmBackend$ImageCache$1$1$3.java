/*
 * Save-db step that runs after the download. It fills the image cache record vo with state ready,
 * the image's media type and uuid, this primary storage's uuid, the size and the install path. It
 * then persists the record, logs the image and path, and advances the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.ImageCacheState;

class SharedBlockKvmBackend$ImageCache$1$1$3 extends NoRollbackFlow {
    String __name__ = "save-db";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        this.this$3.vo.setState(ImageCacheState.ready);
        // valueOf throws if the image's media type string names no ImageMediaType constant, so
        // trigger.next() is not reached.
        this.this$3.vo.setMediaType(ImageConstant.ImageMediaType.valueOf(this.this$3.this$2.this$1.image.getMediaType()));
        this.this$3.vo.setImageUuid(this.this$3.this$2.this$1.image.getUuid());
        this.this$3.vo.setPrimaryStorageUuid(this.this$3.this$2.this$1.this$0.self.getUuid());
        // The size is the actualSize that an earlier completion stored on the enclosing object.
        this.this$3.vo.setSize(this.this$3.actualSize);
        // A fixed marker, because no checksum is computed here.
        this.this$3.vo.setMd5sum("not calculated");
        this.this$3.vo.setInstallUrl(this.this$3.this$2.this$1.primaryStorageInstallPath);
        // The record is written only after every field above is set.
        this.this$3.this$2.this$1.this$0.dbf.persist(this.this$3.vo);
        SharedBlockKvmBackend.logger.debug(String.format("downloaded image[uuid:%s, name:%s] to the image cache of local shared block storage[uuid: %s, installPath: %s]", this.this$3.this$2.this$1.image.getUuid(), this.this$3.this$2.this$1.image.getName(), this.this$3.this$2.this$1.this$0.self.getUuid(), this.this$3.this$2.this$1.primaryStorageInstallPath));
        trigger.next();
    }

    final SharedBlockKvmBackend$ImageCache$1$1 this$3;

    SharedBlockKvmBackend$ImageCache$1$1$3(SharedBlockKvmBackend$ImageCache$1$1 outer) {
        this.this$3 = outer;
    }
}
