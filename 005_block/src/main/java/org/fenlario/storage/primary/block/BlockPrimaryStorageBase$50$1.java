/*
 * Completion that maps success to the flow trigger's next() and failure to its fail() with the
 * same error, with no aspect calls in between.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$50$1 extends Completion {
    /**
     * Flow trigger that both outcomes act on.
     */
    final FlowTrigger flowTrigger;
    final BlockPrimaryStorageBase$50 flow;

    BlockPrimaryStorageBase$50$1(BlockPrimaryStorageBase$50 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.flow = flow;
        this.flowTrigger = flowTrigger;
        super(backup, backups);
    }

    @Override
    public void success() {
        this.flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.flowTrigger.fail(errorCode);
    }
}
