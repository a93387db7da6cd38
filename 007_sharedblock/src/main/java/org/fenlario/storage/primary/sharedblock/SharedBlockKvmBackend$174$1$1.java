/*
 * Connects a plain completion to a workflow trigger. Success advances the flow with next(), and
 * failure stops it through fail() with the same error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$174$1$1 extends Completion {
    SharedBlockKvmBackend$174$1$1(SharedBlockKvmBackend$174$1 parent, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        outer = parent;
        this.trigger = trigger;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$174$1 outer;
    
    /**
     * The trigger of the before-block-commit step; each callback calls exactly one method on it.
     */
    private final FlowTrigger trigger;

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
