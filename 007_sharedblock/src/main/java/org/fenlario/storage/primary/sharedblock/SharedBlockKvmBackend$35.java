/*
 * One non-rollback workflow step that asks the KVM agent to merge a snapshot into a volume while
 * the volume is offline. run fills an OfflineMergeSnapshotCmd from the constructor captures and
 * the VolumeInventory, then picks which host gets it. It sends the command to
 * "/sharedblock/snapshot/offlinemerge" with a $35$1 callback that drives the FlowTrigger. The
 * outer Completion is handed to that callback only as its backup.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$35 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend backend;
    private final String srcPath;
    private final VolumeInventory volume;
    private final String offlineHostUuid;
    private final Completion completion;
    private final boolean fullRebase;

    SharedBlockKvmBackend$35(SharedBlockKvmBackend backend, String nameSuffix, boolean fullRebase, String srcPath,
            VolumeInventory volume, String offlineHostUuid, Completion completion) {
        super();
        this.backend = backend;
        this.fullRebase = fullRebase;
        this.srcPath = srcPath;
        this.volume = volume;
        this.offlineHostUuid = offlineHostUuid;
        this.completion = completion;
        // With nameSuffix "abc" the step is named "offline-merge-volume-snapshot-abc".
        __name__ = String.format("offline-merge-volume-snapshot-%s", nameSuffix);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd =
                new SharedBlockKvmCommands.OfflineMergeSnapshotCmd();
        cmd.fullRebase = fullRebase;
        cmd.srcPath = srcPath;
        cmd.destPath = volume.getInstallPath();
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        // Boolean.TRUE.equals treats a null getEncrypted() as false, so an unset flag is handled
        // as not encrypted.
        cmd.encryptedDek = backend.prepareVolumeEncryptedDek(offlineHostUuid, volume, Boolean.TRUE.equals(volume.getEncrypted()));
        // A null, empty or whitespace-only offlineHostUuid falls back to Do(volume); otherwise the
        // command goes to that host with the volume's primary storage UUID as the VG.
        SharedBlockKvmBackend.Do offlineMerge = StringUtils.isNotBlank(offlineHostUuid) ?
                backend.new Do(offlineHostUuid, cmd.vgUuid) : backend.new Do(volume);
        offlineMerge.go("/sharedblock/snapshot/offlinemerge", cmd,
                new SharedBlockKvmBackend$35$1(this, completion, new AsyncBackup[0], trigger));
    }

}
