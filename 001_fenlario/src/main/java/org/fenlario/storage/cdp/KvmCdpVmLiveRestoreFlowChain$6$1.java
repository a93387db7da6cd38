/*
 * Per-item reply handler for the bus send of one volume inside a While loop; it shares the
 * RevertVmLongJobContext with the loop's other handlers and holds the loop's completion handle for
 * that item.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.InstantiateVolumeReply;

/**
 * Reply of one volume's instantiation: the volume, as now stored, joins the initialized list; a
 * failure ends the loop with its error.
 */
class KvmCdpVmLiveRestoreFlowChain$6$1 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$6 flow;
    private final WhileCompletion completion;
    private final RevertVmLongJobContext ctx;

    KvmCdpVmLiveRestoreFlowChain$6$1(KvmCdpVmLiveRestoreFlowChain$6 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, RevertVmLongJobContext ctx) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        this.ctx = ctx;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // The error is added before allDone, so the loop's done handler finds it among the
            // collected causes.
            completion.addError(reply.getError());
            completion.allDone();
            return;
        }

        // The cast is reached only on success, where the reply carries the instantiated volume's
        // inventory.
        InstantiateVolumeReply r = reply.castReply();
        ctx.getInitializedVolumes().add(r.getInventory());
        // done, not allDone, so the loop goes on to its remaining volumes.
        completion.done();
    }
}
