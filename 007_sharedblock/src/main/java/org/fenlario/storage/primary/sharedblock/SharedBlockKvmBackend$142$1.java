/*
 * Bridges a Completion into a workflow step: success moves the FlowTrigger on to the next step,
 * and fail stops the flow with the given error code. It calls no aspect advice directly.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$142$1 extends Completion {
    final SharedBlockKvmBackend$142 outer;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$142$1(SharedBlockKvmBackend$142 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void success() {
        this.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
