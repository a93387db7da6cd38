/*
 * Completion that calls rollback on the held FlowRollback whether it ends in success or in
 * failure, so the flow's rollback goes on either way; the ErrorCode given to fail is not read.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$24$2 extends Completion {
    final SharedBlockKvmBackend$24 outer;
    private final FlowRollback trigger;

    SharedBlockKvmBackend$24$2(SharedBlockKvmBackend$24 outerTask, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        this.outer = outerTask;
        this.trigger = flowRollback;
        super(backup, backups);
    }

    @Override
    public void success() {
        this.trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.rollback();
    }
}
