/*
 * Flow step that commits the source snapshot into the destination snapshot offline. It sends an
 * OfflineCommitSnapshotCmd to /sharedblock/snapshot/offlinecommit. The command carries absolute
 * install paths, the volume group taken from the volume's primary storage UUID, the volume UUID
 * and an encrypted DEK value fetched for the host. The response goes to
 * SharedBlockKvmBackend$174$2$1, which records the actual size in the shared reply and then
 * advances or fails the flow.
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

class SharedBlockKvmBackend$174$2 extends NoRollbackFlow {
    SharedBlockKvmBackend$174$2(SharedBlockKvmBackend$174 parent, CommitVolumeSnapshotOnPrimaryStorageMsg msg,
            VolumeInventory volume, String hostUuid, ReturnValueCompletion completion,
            CommitVolumeSnapshotOnPrimaryStorageReply reply) {
        outer = parent;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.reply = reply;
        super();
    }

    String __name__ = "offline-block-commit";

    final SharedBlockKvmBackend$174 outer;
    
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;
    
    private final VolumeInventory volume;
    
    private final String hostUuid;
    
    private final ReturnValueCompletion completion;
    
    private final CommitVolumeSnapshotOnPrimaryStorageReply reply;

    public void run(final FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.OfflineCommitSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineCommitSnapshotCmd();
        // top is the source snapshot's path and base the destination's; both go through the same
        // install-to-absolute conversion.
        cmd.top = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getSrcSnapshot().getPrimaryStorageInstallPath());
        cmd.base = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        // The source's children paths are converted the same way, so every path in the command
        // uses one form.
        cmd.topChildrenInstallPathInDb = SharedBlockKvmBackend.convertInstallPathsToAbsolute(msg.getSrcChildrenInstallPathInDb());
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        // Boolean.TRUE.equals treats a null getEncrypted() as false rather than failing on
        // unboxing; the same check picks the agent target below.
        cmd.encryptedDek = SharedBlockKvmBackend._access$19(SharedBlockKvmBackend$174._access$0(outer), hostUuid,
                volume, Boolean.TRUE.equals(volume.getEncrypted()));

        // Encrypted volumes pick the agent target from the host UUID and the primary storage UUID;
        // all others pick it from the volume alone.
        SharedBlockKvmBackend.Do ad = Boolean.TRUE.equals(volume.getEncrypted()) ?
                SharedBlockKvmBackend$174._access$0(outer).new Do(hostUuid, volume.getPrimaryStorageUuid()) :
                SharedBlockKvmBackend$174._access$0(outer).new Do(volume);
        ad.go("/sharedblock/snapshot/offlinecommit", cmd, SharedBlockKvmCommands.OfflineCommitSnapshotRsp.class,
                new SharedBlockKvmBackend$174$2$1(this, completion, new AsyncBackup[0], reply, trigger));
    }
}
