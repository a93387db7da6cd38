/*
 * Ends the extend step of a flow: a successful ExtendLogicalVolumeRsp moves the trigger to the
 * next step without reading the response, and a failure stops the flow with the agent's error code
 * unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$14$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ExtendLogicalVolumeRsp> {

    final SharedBlockKvmBackend$14$2 outer;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$14$2$1(SharedBlockKvmBackend$14$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {trigger.fail(errorCode);
    }

}
