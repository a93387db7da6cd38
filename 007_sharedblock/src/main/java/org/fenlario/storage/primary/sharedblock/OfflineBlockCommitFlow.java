/*
 * Runs a workflow step that commits a volume snapshot offline. It sends an
 * OfflineCommitSnapshotCmd to the agent path /sharedblock/snapshot/offlinecommit, and
 * OfflineBlockCommitCompletion then records the size and advances or fails the flow. The command
 * names the source snapshot as top and the destination snapshot as base, both as absolute paths.
 * It also carries the source's children paths recorded in the database.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class OfflineBlockCommitFlow extends NoRollbackFlow {
    String __name__ = "offline-block-commit";

    final BlockCommitFlowBuilder outer;
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final String hostUuid;
    /**
     * The caller's raw ReturnValueCompletion; here it is only registered as the async backup of
     * the per-call completion.
     */
    private final ReturnValueCompletion completion;
    private final CommitVolumeSnapshotOnPrimaryStorageReply reply;

    OfflineBlockCommitFlow(BlockCommitFlowBuilder outer, CommitVolumeSnapshotOnPrimaryStorageMsg msg,
                           VolumeInventory volume, String hostUuid,
                           ReturnValueCompletion completion,
                           CommitVolumeSnapshotOnPrimaryStorageReply reply) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.OfflineCommitSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineCommitSnapshotCmd();
        cmd.top = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getSrcSnapshot().getPrimaryStorageInstallPath());
        cmd.base = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.topChildrenInstallPathInDb = SharedBlockKvmBackend.convertInstallPathsToAbsolute(msg.getSrcChildrenInstallPathInDb());
        // The volume's primary storage UUID doubles as the volume group UUID in the command.
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();

        // Boolean.TRUE.equals makes a null encrypted flag count as false, so only an explicit true
        // sets waitMaster.
        boolean waitMaster = Boolean.TRUE.equals(volume.getEncrypted());
        cmd.encryptedDek = outer.backend.prepareVolumeEncryptedDek(hostUuid, volume, waitMaster);

        // Picks how the command is dispatched. encrypted=true builds Do from hostUuid and the
        // primary storage UUID, while encrypted=false or null builds Do from the volume alone.
        SharedBlockKvmBackend.Do d = Boolean.TRUE.equals(volume.getEncrypted())
                ? outer.backend.new Do(hostUuid, volume.getPrimaryStorageUuid())
                : outer.backend.new Do(volume);

        d.go("/sharedblock/snapshot/offlinecommit", cmd, SharedBlockKvmCommands.OfflineCommitSnapshotRsp.class,
                new OfflineBlockCommitCompletion(this, completion, new AsyncBackup[0], reply, trigger));
    }
}
