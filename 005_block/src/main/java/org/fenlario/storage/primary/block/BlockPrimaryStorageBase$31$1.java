/*
 * Loop-end completion that turns a While loop's collected errors into a flow decision. If there is
 * any error, it fails the trigger with one ErrorCode built by Platform.multiErr; otherwise it
 * advances the trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageBase$31$1 extends WhileDoneCompletion {
    final BlockPrimaryStorageBase$31 this$1;
    final FlowTrigger val$trigger;

    BlockPrimaryStorageBase$31$1(BlockPrimaryStorageBase$31 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    /**
     * The check runs directly in done, with no aspect wrapping. Each call therefore resolves the
     * trigger exactly once, either with fail or with next.
     */
    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.hasError()) {
            this.val$trigger.fail(Platform.multiErr(errorCodeList));
        } else {
            this.val$trigger.next();
        }
    }
}
