/*
 * Sends a request for image chain information to the backup storage chosen for the image being
 * cached. The request carries that backup storage's UUID and its install path. It is routed by
 * that UUID to the "storage.backup" service. The reply goes to a callback built from this flow,
 * the trigger, the flow data and needPullImageChainToken.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

    class BlockPrimaryStorageBase$ImageCache$2$1 extends NoRollbackFlow {
        String __name__ = "check image chain length";

        /**
         * Outer image-cache flow; through it this step reaches the image, its selected backup
         * storage ref and the primary storage's message bus.
         */
        final BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow;
        /**
         * Data-map key handed on to the reply callback.
         */
        private final String needPullImageChainToken;

        BlockPrimaryStorageBase$ImageCache$2$1(BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow, String needPullImageChainToken) {
            this.imageCacheFlow = imageCacheFlow;
            this.needPullImageChainToken = needPullImageChainToken;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            GetImageChainInfoMsg msg = new GetImageChainInfoMsg();
            msg.setBackupStorageUuid(imageCacheFlow.imageCache.image.getSelectedBackupStorage().getBackupStorageUuid());
            // Takes the install path from the selected backup storage ref, matching the target storage.
            msg.setInstallPath(imageCacheFlow.imageCache.image.getSelectedBackupStorage().getInstallPath());

            // Must run before send: it sets the message's target service from the backup storage
            // UUID already placed in the message by setBackupStorageUuid.
            imageCacheFlow.imageCache.primaryStorage.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", msg.getBackupStorageUuid());
            // The trigger is passed twice, once as the callback's AsyncBackup and once as the
            // trigger it later drives, together with an empty array of extra backups.
            imageCacheFlow.imageCache.primaryStorage.bus.send(msg,
                    new BlockPrimaryStorageBase$ImageCache$2$1$1(this, trigger, new AsyncBackup[0], trigger, data,
                            needPullImageChainToken));
        }
    }
