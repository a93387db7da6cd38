/*
 * Handles the connect response during host initialization inside a workflow. Success advances the
 * flow, logging a warning when the response has isFirst set. Failure stores the error on the reply
 * and then fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class InitKvmHostConnectCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> {
    private final InitKvmHostMsg msg;
    private final FlowTrigger trigger;
    private final InitKvmHostReply reply;

    public InitKvmHostConnectCompletion(AsyncBackup backup, AsyncBackup[] backups, InitKvmHostMsg msg,
                                        FlowTrigger trigger, InitKvmHostReply reply) {
        super(backup, backups);
        this.msg = msg;
        this.trigger = trigger;
        this.reply = reply;
    }

    @Override
    public void success(SharedBlockKvmCommands.ConnectRsp connectRsp) {
        // isFirst only produces a warning naming the host and primary storage uuids; the flow
        // still proceeds with next().
        if (connectRsp.isFirst) {
            SharedBlockKvmBackend.logger.warn(String.format("host[uuid:%s] might mount storage which is different from " +
                            "shared block group primary storage [uuid:%s], please check it", msg.getHostUuid(),
                    msg.getPrimaryStorageUuid()));
        }

        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The reply is given the same error code that fails the flow, set before trigger.fail.
        reply.setError(errorCode);
        trigger.fail(errorCode);
    }
}
