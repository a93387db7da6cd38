/*
 * Flow step that asks the agent on one host to merge a snapshot chain into the destination
 * snapshot's volume offline. It builds an offline-merge command from the pull message and the
 * volume, then sends it through the backend's Do helper, addressed by host and volume group. The
 * response goes to a callback that holds this step's trigger, the caller's completion and the
 * reply. As a NoRollbackFlow it has no undo of its own.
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

/**
 * The agent merges the chain above the source's parent into the destination on the host; with no
 * parent the whole chain is copied (a full rebase).
 */
class SharedBlockKvmBackend$167$3 extends NoRollbackFlow {
    String __name__ = "offline-block-pull";
    final SharedBlockKvmBackend$167 outer;
    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final ReturnValueCompletion completion;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$167$3(SharedBlockKvmBackend$167 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, VolumeInventory volume, String hostUuid,
            ReturnValueCompletion completion, PullVolumeSnapshotOnPrimaryStorageReply reply) {
        this.outer = outer;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineMergeSnapshotCmd();
        // A missing parent path stays null instead of going through the path converter, and that
        // null then selects a full rebase.
        cmd.srcPath = msg.getSrcSnapshotParentPath() == null ? null : SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getSrcSnapshotParentPath());
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        // For example, a source whose parent path is null gives srcPath null and fullRebase true.
        // A source with a parent gives an absolute srcPath and fullRebase false.
        cmd.fullRebase = cmd.srcPath == null;
        // Boolean.TRUE.equals treats a null encrypted flag as false, so a volume with the flag
        // unset is prepared as unencrypted.
        cmd.encryptedDek = outer.this$0.prepareVolumeEncryptedDek(hostUuid, volume, Boolean.TRUE.equals(volume.getEncrypted()));
        // run() does not call the trigger itself. Moving the flow on or failing it is left to the
        // response callback that receives it.
        outer.this$0.new Do(hostUuid, cmd.vgUuid).go("/sharedblock/snapshot/offlinemerge", cmd, SharedBlockKvmCommands.OfflineMergeSnapshotRsp.class,
                new SharedBlockKvmBackend$167$3$1(this, completion, new AsyncBackup[0], reply, trigger));
    }
}
