/*
 * On success the backend's answer goes into slot 0 of the Boolean array that MapLunToHostFlow also
 * hands to its later steps. Only after that write does the trigger move on, so those steps see the
 * answer. On failure the trigger fails with the same error, and slot 0 keeps its earlier value.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/** Completion of the mapping check: stores the answer, then moves the chain on. */
class MapLunToHostFlow$1$1 extends ReturnValueCompletion<Boolean> {
    final MapLunToHostFlow$1 this$1;
    final FlowTrigger val$trigger;

    MapLunToHostFlow$1$1(MapLunToHostFlow$1 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void success(Boolean returnValue) {
        this.this$1.val$alreadyMapped[0] = returnValue;
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
