/*
 * Callback for the image-to-volume conversion. A reply with success set moves the trigger on. A
 * reply with success cleared fails it with an operation error whose message is the agent's error
 * text passed through a %s format, so any percent signs in it are printed as is. A transport
 * failure forwards its error code.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$26$3$1 extends ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp> {
    @Override
    public void success(MiniStorageKvmCommands.AgentRsp returnValue) {
        if (returnValue.success) {
            trigger.next();
        } else {
            trigger.fail(Platform.operr("%s", returnValue.error));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

    MiniStorageKvmBackend$26$3$1(MiniStorageKvmBackend$26$3 convertFlow, AsyncBackup one, AsyncBackup[] others, FlowTrigger trigger) {
        super(one, others);
        outer=convertFlow;
        this.trigger=trigger;
    }

    final MiniStorageKvmBackend$26$3 outer;
    private final FlowTrigger trigger;
}
