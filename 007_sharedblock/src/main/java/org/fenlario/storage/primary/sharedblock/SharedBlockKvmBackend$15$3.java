/*
 * Runs the offline-block-pull step of the snapshot-pull workflow. It builds an offline merge
 * command that targets the destination snapshot's absolute path, with an optional source parent
 * path. It then sends the command to the agent on hostUuid. SharedBlockKvmBackend$15$3$1 handles
 * the response, and the shared reply carries the resulting size onward.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$15$3 extends NoRollbackFlow {
    String __name__ = "offline-block-pull";
    final SharedBlockKvmBackend$15 outer;
    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final ReturnValueCompletion completion;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$15$3(SharedBlockKvmBackend$15 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, VolumeInventory volume, String hostUuid, ReturnValueCompletion completion, PullVolumeSnapshotOnPrimaryStorageReply reply) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.reply = reply;
    }

    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineMergeSnapshotCmd();
        // A null parent path passes through unchanged instead of being converted. Only a non-null
        // path goes through convertInstallPathToAbsolute.
        cmd.srcPath = msg.getSrcSnapshotParentPath() == null ? msg.getSrcSnapshotParentPath() : SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getSrcSnapshotParentPath());
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        // Derived from srcPath after the previous assignment, so it is true when the message has
        // no source parent path.
        cmd.fullRebase = cmd.srcPath == null;
        // Boolean.TRUE.equals makes a null encrypted flag count as false, so only a volume
        // explicitly marked encrypted passes true.
        cmd.encryptedDek = SharedBlockKvmBackend._access$19(outer.backend, hostUuid, volume, Boolean.TRUE.equals(volume.getEncrypted()));

        // The volume group uuid is the volume's primary storage uuid, and completion is handed to
        // the callback as its async backup.
        outer.backend.new Do(hostUuid, cmd.vgUuid).go("/sharedblock/snapshot/offlinemerge", cmd, SharedBlockKvmCommands.OfflineMergeSnapshotRsp.class,
                new SharedBlockKvmBackend$15$3$1(this, completion, new AsyncBackup[0], reply, trigger));
    }
}
