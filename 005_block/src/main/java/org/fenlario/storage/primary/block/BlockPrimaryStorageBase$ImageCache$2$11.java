/*
 * Flow step that copies the temporary image cache LUN from its own data key to the shared
 * BlockScsiLun key. Later steps that read that key then see the temporary LUN; the step then calls
 * next at once.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

    class BlockPrimaryStorageBase$ImageCache$2$11 extends NoRollbackFlow {
        final BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow;
        private final String temporaryImageCacheLunToken;
        private final String needPullImageChainToken;

        BlockPrimaryStorageBase$ImageCache$2$11(BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow, String temporaryImageCacheLunToken, String needPullImageChainToken) {
            this.imageCacheFlow = imageCacheFlow;
            this.temporaryImageCacheLunToken = temporaryImageCacheLunToken;
            this.needPullImageChainToken = needPullImageChainToken;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // A value of another type under this key throws ClassCastException; a missing value is
            // copied on as null.
            BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(temporaryImageCacheLunToken);
            data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, blockScsiLunVO);
            trigger.next();
        }

        @Override
        public boolean skip(Map data) {
            // needPullImageChain must be present in data, or equals is called on null and throws.
            // Boolean.FALSE skips the copy.
            Boolean needPullImageChain = (Boolean) data.get(needPullImageChainToken);
            return needPullImageChain.equals(false);
        }
    }
