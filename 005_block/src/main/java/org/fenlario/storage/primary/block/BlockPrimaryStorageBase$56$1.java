/*
 * Plain completion that forwards a result to a flow trigger: success calls next() and failure
 * calls fail() with the received error code, with no advice applied around either call.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$56$1 extends Completion {

    final FlowTrigger trigger;
    final BlockPrimaryStorageBase$56 handler;

    BlockPrimaryStorageBase$56$1(BlockPrimaryStorageBase$56 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
