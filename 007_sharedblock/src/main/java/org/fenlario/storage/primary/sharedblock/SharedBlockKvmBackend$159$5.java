/*
 * Completion called when the loop over snapshot volumes ends. It ignores the collected errors and
 * resumes the flow's rollback through the stored FlowRollback, so deletion failures never break
 * the rollback chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

/** The snapshot logical volumes are removed: the rollback goes on. */
class SharedBlockKvmBackend$159$5 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$159 parent;
    private final FlowRollback trigger;

    SharedBlockKvmBackend$159$5(SharedBlockKvmBackend$159 parent, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // This runs whatever errorCodeList holds, including a non-empty list.
        trigger.rollback();
    }
}
