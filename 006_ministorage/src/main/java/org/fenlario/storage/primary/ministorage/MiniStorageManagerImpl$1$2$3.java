/*
 * While-loop completion that turns the shared error list into a flow outcome: the first collected
 * cause fails the trigger, and otherwise the flow continues. Unlike the aspect-wrapped variants,
 * done runs its logic directly.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$2$3 extends WhileDoneCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1$2 this$1;
    private final ErrorCodeList err;
    private final FlowTrigger trigger;

    MiniStorageManagerImpl$1$2$3(MiniStorageManagerImpl$1$2 this$1, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList err, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.err = err;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The errorCodeList argument is ignored; the causes that reply callbacks added to err
        // decide the outcome.
        if (!this.err.getCauses().isEmpty()) {
            this.trigger.fail(this.err.getCauses().get(0));
        } else {
            this.trigger.next();
        }
    }
}
