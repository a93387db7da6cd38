/*
 * Handles an agent reply. Thread context is set first, then the body runs under AsyncBackupAspect
 * through CapacityCallBackClosure1. The body fails the completion on a message error or on an
 * error reported by the agent. Otherwise it refreshes stored capacity from the response and
 * completes with the response.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;

class CapacityCallBack extends CloudBusCallBack {
    final SharedBlockKvmBackend backend;

    private final SharedBlockKvmCommands.AgentCmd cmd;
    private final String path;
    private final ReturnValueCompletion completion;
    /**
     * Class the HTTP reply is decoded into; it must be an AgentRsp type, because the decoded
     * result is cast to one.
     */
    private final Class rspType;

    CapacityCallBack(SharedBlockKvmBackend backend, AsyncBackup one, AsyncBackup[] others, SharedBlockKvmCommands.AgentCmd cmd,
                     String disk, ReturnValueCompletion completion, Class rspType) {
        super(one, others);
        this.backend = backend;
        this.cmd = cmd;
        this.path = disk;
        this.completion = completion;
        this.rspType = rspType;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the AsyncBackup aspect
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CapacityCallBackClosure1(args));
    }

    static final void run_aroundBody0(CapacityCallBack callBack, MessageReply reply) {
        // Runs before any success check, so the exclusive-lock discard also happens on failed
        // replies.
        SharedBlockKvmBackend.discardVgInExclusiveLockIfNeed(callBack.cmd, callBack.path);
        if (!reply.isSuccess()) {
            callBack.completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
        SharedBlockKvmCommands.AgentRsp rsp = (SharedBlockKvmCommands.AgentRsp) r.toResponse(callBack.rspType);
        if (!rsp.success) {
            // The agent's error text is embedded; for example, the error "vg busy" gives
            // "operation error, because:vg busy".
            callBack.completion.fail(Platform.operr("operation error, because:%s", rsp.error));
            return;
        }

        // Capacity is only written when both totals are present; a response carrying only one of
        // them skips this update.
        if (rsp.totalCapacity != null && rsp.availableCapacity != null) {
            new PrimaryStorageCapacityUpdater(callBack.cmd.vgUuid).run(new CapacityCallBackUpdater(callBack, rsp));
        }

        if (rsp.lunCapacities != null) {
            // LUN capacities are updated independently of the volume group totals above.
            SharedBlockKvmBackend.updateCapacity(rsp);
        }

        // Success is reached even when neither capacity block was present in the response.
        callBack.completion.success(rsp);
    }
}
