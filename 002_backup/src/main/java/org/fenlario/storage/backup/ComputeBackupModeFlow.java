/*
 * Workflow step that settles the backup mode for a VM backup. It starts from auto and switches to
 * full when any volume's existing backup chain has reached the incremental limit. run copies
 * device ids onto the BackupInfo entries and then walks them with a While loop. Each entry goes
 * through backupOne and the AsyncSafeAspect around advice to backupOne_aroundBody0, which queries
 * the backup storage for the chain and hands the reply to ChainInfoReplyCallBack. Failures gather
 * in one ErrorCodeList, which ComputeBackupModeDoneCompletion turns into fail or next.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class ComputeBackupModeFlow extends NoRollbackFlow {
    String __name__ = "compute-backup-mode";
    final VolumeBackupKvmBackend$17 shareFlow;
    private final CreateVmBackupOverlayInnerMsg msg;
    /**
     * Join point description for backupOne, built once in the static initializer and reused on
     * every call.
     */
    private static JoinPoint.StaticPart backupOneStaticPart;

    static {
        preClinit();
    }

    ComputeBackupModeFlow(VolumeBackupKvmBackend$17 shareFlow, CreateVmBackupOverlayInnerMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Resets the mode on every run, so a value from an earlier run does not carry over. A
        // chain at the limit later raises it to full.
        shareFlow.backupMode = BackupMode.auto;

        // Fills each entry's deviceId from deviceIdMap by volume UUID before any chain query is
        // sent.
        shareFlow.res.forEach(info -> info.deviceId = shareFlow.deviceIdMap.get(info.volumeUuid));

        // Shared by all iterations and by the final completion, which fails the flow on this
        // list's first entry.
        ErrorCodeList err = new ErrorCodeList();
        new While<>(shareFlow.res).each((info, completion) -> backupOne(msg, err, info, completion))
                .run(new ComputeBackupModeDoneCompletion(this, trigger, new AsyncBackup[0], err, trigger));
    }

    // runs backupOne_aroundBody0 through the AsyncSafeAspect around advice
    private void backupOne(CreateVmBackupOverlayInnerMsg msg, ErrorCodeList err,
            VolumeBackupKvmCommands.BackupInfo info, WhileCompletion whileCompletion) {
        // args holds the method parameters for the join point. state also carries this and the
        // join point, so the closure can call the static body.
        Object[] args = new Object[4];
        args[0] = msg;
        args[1] = err;
        args[2] = info;
        args[3] = whileCompletion;
        JoinPoint point = Factory.makeJP(backupOneStaticPart, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[6];
        state[0] = this;
        state[1] = msg;
        state[2] = err;
        state[3] = info;
        state[4] = whileCompletion;
        state[5] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ComputeBackupModeFlowAjcClosure1(state),
                point);
    }

    static final void backupOne_aroundBody0(ComputeBackupModeFlow self, CreateVmBackupOverlayInnerMsg msg,
            ErrorCodeList err, VolumeBackupKvmCommands.BackupInfo info, WhileCompletion completion,
            JoinPoint point) {
        // A volume with no previous backup has no chain to inspect. It counts as handled without a
        // bus call and cannot force full mode.
        if (info.lastBackup == null) {
            completion.done();
            return;
        }

        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        gmsg.setInstallPath(info.lastBackup);
        // Addresses the request to the storage.backup service instance responsible for this backup
        // storage UUID.
        self.shareFlow.backend.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", msg.getBackupStorageUuid());
        self.shareFlow.backend.bus.send(gmsg, new ChainInfoReplyCallBack(self, completion, new AsyncBackup[0], err, completion));
    }

    private static void preClinit() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", ComputeBackupModeFlow.class);
        // Describes backupOne's execution join point with its parameter types and names, so the
        // advice sees the call as a call to backupOne.
        backupOneStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "backupOne", "org.fenlario.storage.backup.ComputeBackupModeFlow",
                "org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.backup.VolumeBackupKvmCommands$BackupInfo:org.fenlario.header.core.WhileCompletion",
                "msg:err:info:whileCompletion", "", "void"), 777);
    }
}
