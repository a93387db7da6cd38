/*
 * Bridges an ExtendLogicalVolumeRsp callback into a flow trigger. Success moves the flow on
 * without reading the response, and failure fails the trigger with the same ErrorCode, unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$15$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ExtendLogicalVolumeRsp> {

    private final FlowTrigger val$trigger;
    final SharedBlockKvmBackend$15$2 this$2;

    public void success(SharedBlockKvmCommands.ExtendLogicalVolumeRsp extendLogicalVolumeRsp) {
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }

    SharedBlockKvmBackend$15$2$1(SharedBlockKvmBackend$15$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$trigger = flowTrigger;
    }
}
