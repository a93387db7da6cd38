/*
 * Bus reply callback for one InitKvmHostMsg sent to one mini storage, created once per storage
 * inside InitMiniStorageFlow's While loop. run() passes through thread-context before-advice and
 * AsyncBackupAspect around-advice to run_aroundBody0. On failure, that body records the error in
 * the errList shared by all iterations. On success, it asks the primary storage service to
 * recalculate the storage's capacity. Each of its three paths calls whileCompletion.done() exactly
 * once, so the loop moves on whether or not the host init worked.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;

class InitKvmHostCompletion extends CloudBusCallBack {

    final InitMiniStorageFlow flow;
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompletion;
    private final MiniStorageInventory ps;

    InitKvmHostCompletion(InitMiniStorageFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, WhileCompletion whileCompletion, MiniStorageInventory ps) {
        super(backup, backups);
        this.flow = flow;
        this.errList = errList;
        this.whileCompletion = whileCompletion;
        this.ps = ps;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new InitKvmHostCompletionAjcClosure1(args));
    }

    static final void run_aroundBody0(InitKvmHostCompletion self, MessageReply reply) {
        // A failed bus reply and a failed InitKvmHostReply are both recorded without stopping the
        // loop; InitMiniStorageDoneCompletion later fails the flow with the first recorded cause.
        if (!reply.isSuccess()) {
            self.errList.getCauses().add(reply.getError());
            self.whileCompletion.done();
            return;
        }

        InitKvmHostReply hostReply = reply.castReply();
        if (!hostReply.isSuccess()) {
            self.errList.getCauses().add(reply.getError());
            self.whileCompletion.done();
            return;
        }

        RecalculatePrimaryStorageCapacityMsg rmsg = new RecalculatePrimaryStorageCapacityMsg();
        rmsg.setPrimaryStorageUuid(self.ps.getUuid());
        self.flow.factory.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", self.ps.getUuid());
        // Sent without a callback, so the done() below does not wait for the recalculation to
        // finish or check its result.
        self.flow.factory.bus.send(rmsg);

        self.whileCompletion.done();
    }
}
