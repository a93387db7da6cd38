/*
 * Final callback of the extension loop. Once every AfterCreateImageCacheExtensionPoint has
 * reported, done receives the collected errors through AsyncBackupAspect around advice. The body
 * logs any failures as a warning and then moves the flow to its next step, so extension failures
 * never fail the flow.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageBase$ImageCache$2$15$2 extends WhileDoneCompletion {
    final BlockPrimaryStorageBase$ImageCache$2$15 parent;
    private final FlowTrigger trigger;

    BlockPrimaryStorageBase$ImageCache$2$15$2(BlockPrimaryStorageBase$ImageCache$2$15 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.parent = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageBase$ImageCache$2$15$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$15$2 ajc$this, ErrorCodeList errorCodeList) {
        String err;
        if (!errorCodeList.getCauses().isEmpty()) {
            // All causes are merged by Platform.multiErr into one readable message; for example,
            // two failing extensions produce a single warning line that carries both details.
            err = Platform.multiErr(errorCodeList.getCauses()).getReadableDetails();
            BlockPrimaryStorageBase.logger.warn(String.format("failed to invoke after create image cache extensions (but still continue): %s", new Object[]{err}));
        }
        // next() runs whether or not there were errors, so the image cache record saved earlier is
        // kept whatever the extensions report.
        ajc$this.trigger.next();
    }
}
