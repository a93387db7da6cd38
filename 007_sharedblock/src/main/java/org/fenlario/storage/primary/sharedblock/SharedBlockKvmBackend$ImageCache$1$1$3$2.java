/*
 * Completion that maps a plain result straight onto the stored FlowTrigger: success calls next(),
 * and fail passes the error through unchanged. Unlike the download completion, it applies no
 * thread-context, backup or single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$ImageCache$1$1$3$2 extends Completion {
    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }

    final SharedBlockKvmBackend$ImageCache$1$1$3 this$4;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$ImageCache$1$1$3$2(SharedBlockKvmBackend$ImageCache$1$1$3 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, FlowTrigger flowTrigger) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.trigger = flowTrigger;
    }
}
