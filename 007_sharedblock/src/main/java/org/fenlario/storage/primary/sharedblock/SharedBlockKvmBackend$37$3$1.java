/*
 * Response handler for the format conversion call. Only a successful agent reply sets the shared
 * reply format to "raw" and advances the flow; failures go to the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$37$3$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$37$3 flow;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$37$3$1(SharedBlockKvmBackend$37$3 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        if (rsp.success) {
            // This overwrites any format already held by the reply, so the reply reports "raw"
            // after a conversion.
            flow.outer.reply.setFormat("raw");
            trigger.next();
        } else {
            trigger.fail(Platform.operr("%s", rsp.error));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

}
