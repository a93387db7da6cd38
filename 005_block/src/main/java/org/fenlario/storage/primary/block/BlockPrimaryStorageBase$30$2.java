/*
 * Ends the per-VM LUN rescan loop of the revert flow. When the While loop completes, done receives
 * the error list the loop gathered. The decision is not made in done itself: done hands it to
 * AsyncBackupAspect's around advice, and the branch sits in done_aroundBody0. That branch fails
 * the flow trigger with one combined error or lets the flow move on.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageBase$30$2 extends WhileDoneCompletion {
    final BlockPrimaryStorageBase$30 this$1;
    private final FlowTrigger val$trigger;

    BlockPrimaryStorageBase$30$2(BlockPrimaryStorageBase$30 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Packs this instance and the error list into a closure for the around advice; the branching
     * logic lives in done_aroundBody0.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageBase$30$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(BlockPrimaryStorageBase$30$2 self, ErrorCodeList errorCodeList) {
        // If any VM's rescan recorded an error, the whole step fails; Platform.multiErr folds the
        // list into a single ErrorCode for the trigger.
        if (errorCodeList.hasError()) {
            self.val$trigger.fail(Platform.multiErr(errorCodeList));
        } else {
            self.val$trigger.next();
        }
    }
}
