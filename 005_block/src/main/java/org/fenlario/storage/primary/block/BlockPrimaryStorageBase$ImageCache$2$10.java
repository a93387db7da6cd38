/*
 * Flow step that unmounts the temporary image cache mount path on the destination host. run() asks
 * a new KVM command dispatcher to unmount mountPath on imageCache.destHostUuid. The flow then
 * waits for the completion, which calls next or fail on the trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

    class BlockPrimaryStorageBase$ImageCache$2$10 extends NoRollbackFlow {
        String __name__ = "umount temporary image cache lun";

        final BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow;
        private final String mountPath;
        private final String needPullImageChainToken;

        BlockPrimaryStorageBase$ImageCache$2$10(BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow, String mountPath, String needPullImageChainToken) {
            this.imageCacheFlow = imageCacheFlow;
            this.mountPath = mountPath;
            this.needPullImageChainToken = needPullImageChainToken;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
            // The trigger doubles as the completion's AsyncBackup, with an empty array of further
            // backups.
            blockPrimaryStorageKvmCommandDispatcher.umountPath(mountPath, imageCacheFlow.imageCache.destHostUuid,
                    new BlockPrimaryStorageBase$ImageCache$2$10$1(this, trigger, new AsyncBackup[0], trigger));
        }

        @Override
        public boolean skip(Map data) {
            // The flag must already sit in data under needPullImageChainToken, because a missing
            // key leaves null and equals then throws. Boolean.FALSE skips this step; Boolean.TRUE
            // runs the unmount.
            Boolean needPullImageChain = (Boolean) data.get(needPullImageChainToken);
            return needPullImageChain.equals(false);
        }
    }
