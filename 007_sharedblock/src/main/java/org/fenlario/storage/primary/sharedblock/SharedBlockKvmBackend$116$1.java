/*
 * A plain completion that maps success to trigger.next() and failure to trigger.fail with the same
 * error code. It calls the trigger directly, with no thread-context or around advice in between.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$116$1 extends Completion {
    final  SharedBlockKvmBackend$116 outer;
    
    SharedBlockKvmBackend$116$1(SharedBlockKvmBackend$116 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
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
