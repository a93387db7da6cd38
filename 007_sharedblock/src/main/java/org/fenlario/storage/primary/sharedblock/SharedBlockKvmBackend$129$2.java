/*
 * Completion that keeps a flow rollback going by calling trigger.rollback() on both success and
 * failure, so a failed undo does not halt the chain. Unlike $129$1, its callbacks call the trigger
 * directly without the advice layers.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$129$2 extends Completion {
    final /* synthetic */ SharedBlockKvmBackend$129 this$1;
    private final FlowRollback trigger;

    SharedBlockKvmBackend$129$2(SharedBlockKvmBackend$129 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = flowRollback;
    }

    public void success() {
        this.trigger.rollback();
    }

    public void fail(ErrorCode errorCode) {
        this.trigger.rollback();
    }
}
