/*
 * Response handler for the volume resize agent call. It turns a reply with success false into an
 * operr error and sends transport failures to the trigger unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$37$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$37$2 flow;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$37$2$1(SharedBlockKvmBackend$37$2 flow, AsyncBackup backup, AsyncBackup[] backups,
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
            // rsp.error is passed as an argument to "%s", so any percent signs in the agent's
            // message are not read as format specifiers.
            trigger.fail(Platform.operr("%s", rsp.error));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

}
