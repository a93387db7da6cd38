/*
 * Response handler for the image-to-volume conversion call. It advances on an agent reply with
 * success true, and otherwise fails with the agent error formatted through "%s" or with the
 * transport ErrorCode.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$37$4$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$37$4 flow;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$37$4$1(SharedBlockKvmBackend$37$4 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        if (rsp.success) {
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
