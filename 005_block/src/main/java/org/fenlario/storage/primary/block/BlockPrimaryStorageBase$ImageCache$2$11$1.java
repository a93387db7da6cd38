/*
 * Final callback of a loop over image-cache extensions. It never fails the flow: any collected
 * errors are merged into one error and logged as a warning. After that, trigger.next() runs in
 * every case.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

    class BlockPrimaryStorageBase$ImageCache$2$11$1 extends WhileDoneCompletion {
        /**
         * Logged under the BlockPrimaryStorageBase category rather than this class.
         */
        private static final CLogger logger = Utils.getLogger(BlockPrimaryStorageBase.class);

        final FlowTrigger trigger;
        final BlockPrimaryStorageBase$ImageCache$2$11 enclosingFlow;

        BlockPrimaryStorageBase$ImageCache$2$11$1(BlockPrimaryStorageBase$ImageCache$2$11 enclosingFlow,
                                                  AsyncBackup backup,
                                                  AsyncBackup[] backups,
                                                  FlowTrigger trigger) {
            super(backup, backups);
            this.enclosingFlow = enclosingFlow;
            this.trigger = trigger;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // An empty cause list means every iteration succeeded, so nothing is logged.
            if (!errorCodeList.getCauses().isEmpty()) {
                // Several causes are merged into one error so that a single warning line shows
                // them all.
                ErrorCode error = Platform.multiErr(errorCodeList.getCauses());
                logger.warn(String.format("failed to invoke after create image cache extensions (but still continue): %s", error.getReadableDetails()));
            }
            trigger.next();
        }
    }
