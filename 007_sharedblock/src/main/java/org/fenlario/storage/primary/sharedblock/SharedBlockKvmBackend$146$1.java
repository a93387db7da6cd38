/*
 * Ties a workflow step to a plain completion: success advances the flow with trigger.next(), and
 * failure fails the flow with the same error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$146$1 extends Completion {

    SharedBlockKvmBackend$146$1(SharedBlockKvmBackend$146 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.outer = outer;
        this.trigger = trigger;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$146 outer;

    private final FlowTrigger trigger;

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Unlike next(), this stops the flow and passes the error on.
        trigger.fail(errorCode);
    }
}
