/*
 * Bus callback for the chain-info request that ComputeBackupModeFlow sends for each volume. It
 * decides whether that volume's existing backup chain forces a full backup. The public run hands
 * the reply to the AsyncBackupAspect around advice through ChainInfoReplyCallBackAjcClosure1,
 * which calls run_aroundBody0. Results reach the caller only through the shared ErrorCodeList, the
 * shareFlow.backupMode field and the While loop's WhileCompletion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class ChainInfoReplyCallBack extends CloudBusCallBack {
    final ComputeBackupModeFlow flow;
    private final ErrorCodeList err;
    private final WhileCompletion whileCompletion;

    ChainInfoReplyCallBack(ComputeBackupModeFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ErrorCodeList err, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.err = err;
        this.whileCompletion = whileCompletion;
        // Runs the HasThreadContextAspect after advice on the newly built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // The SetThreadContextAspect before advice runs ahead of the around advice, so it takes
        // effect before the reply body runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // the reply is handled inside the AsyncBackupAspect around advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ChainInfoReplyCallBackAjcClosure1(args));
    }

    static final void run_aroundBody0(ChainInfoReplyCallBack self, MessageReply reply) {
        // A failed reply is added to err and ends the whole loop through allDone, so no further
        // volumes are queried. ComputeBackupModeDoneCompletion then fails the flow with the first
        // recorded cause.
        if (!reply.isSuccess()) {
            VolumeBackupKvmBackend.logger.warn(reply.getError().getDetails());
            self.err.getCauses().add(reply.getError());
            self.whileCompletion.allDone();
            return;
        }

        GetImageChainInfoReply r = (GetImageChainInfoReply) reply.castReply();
        // too many incremental backups in the chain, fall back to a full backup
        if (r.getChain().size() >= VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class)) {
            // One volume at the limit switches the whole VM backup to full, so allDone skips the
            // remaining volumes. For example, with the limit at 5, a chain of 5 entries forces
            // full and a chain of 4 does not.
            self.flow.shareFlow.backupMode = BackupMode.full;
            self.whileCompletion.allDone();
            return;
        }

        // Below the limit the mode is left as it was, and the loop moves on to the next volume.
        self.whileCompletion.done();
    }
}
