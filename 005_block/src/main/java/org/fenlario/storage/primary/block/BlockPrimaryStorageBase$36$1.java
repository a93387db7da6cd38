/*
 * Completion that maps a plain result onto the flow: success advances it with next, and failure
 * passes the error to fail unchanged.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$36$1 extends Completion {
    final FlowTrigger flowTrigger;
    final BlockPrimaryStorageBase$36 outer;

    BlockPrimaryStorageBase$36$1(BlockPrimaryStorageBase$36 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.flowTrigger = flowTrigger;
    }

    @Override
    public void success() {
        flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        flowTrigger.fail(errorCode);
    }
}
