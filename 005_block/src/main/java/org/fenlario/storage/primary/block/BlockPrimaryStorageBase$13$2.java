/*
 * Completion that continues a flow rollback whether the awaited operation succeeds or fails,
 * ignoring the error code. Unlike $12$2, its callbacks carry no aspect advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$13$2 extends Completion {
    private final FlowRollback trigger;
    final BlockPrimaryStorageBase$13 flow;

    BlockPrimaryStorageBase$13$2(BlockPrimaryStorageBase$13 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.rollback();
    }
}
