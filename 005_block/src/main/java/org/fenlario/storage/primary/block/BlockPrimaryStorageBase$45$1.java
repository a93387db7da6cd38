/*
 * Completion bound to a flow trigger with no advice on its callbacks: success() calls next() and
 * fail(errorCode) forwards the same error code to fail().
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$45$1 extends Completion {
    final FlowTrigger flowTrigger;
    final BlockPrimaryStorageBase$45 handler;
    
    /**
     * backup and backups go to the Completion superclass; the trigger serves both callbacks.
     */
    BlockPrimaryStorageBase$45$1(final BlockPrimaryStorageBase$45 handler, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        flowTrigger = trigger;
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
