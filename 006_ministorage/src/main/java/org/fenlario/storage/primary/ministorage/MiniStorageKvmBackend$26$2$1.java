/*
 * Callback for the resize call. A reply with success set moves the trigger on. A reply with
 * success cleared fails the trigger with an operation error built from the agent's error text. A
 * transport failure passes its error code straight to the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$26$2$1 extends ReturnValueCompletion<MiniStorageKvmCommands.ResizeVolumeRsp> {
    @Override
    public void success(MiniStorageKvmCommands.ResizeVolumeRsp returnValue) {
        if (returnValue.success) {
            trigger.next();
        } else {
            trigger.fail(Platform.operr(returnValue.error));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

    MiniStorageKvmBackend$26$2$1(MiniStorageKvmBackend$26$2 resizeFlow, AsyncBackup one, AsyncBackup[] others, FlowTrigger trigger) {
        super(one, others);
        outer=resizeFlow;
        this.trigger=trigger;
    }

    final MiniStorageKvmBackend$26$2 outer;
    private final FlowTrigger trigger;
}
