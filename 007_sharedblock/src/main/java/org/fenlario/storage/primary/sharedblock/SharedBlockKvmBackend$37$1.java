/*
 * Workflow step that copies data-volume bits from backup storage to outer.installPath. Before the
 * copy it rejects a shareable volume whose provisioning strategy string equals ThinProvisioning.
 * The downloader is looked up by the backup storage UUID of the message. The $37$1$1 completion
 * then reports to the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;

class SharedBlockKvmBackend$37$1 extends NoRollbackFlow {
    final SharedBlockKvmBackend$37 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;

    SharedBlockKvmBackend$37$1(SharedBlockKvmBackend$37 outer, DownloadDataVolumeToPrimaryStorageMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Because of the short-circuit &&, a non-shareable volume never evaluates _access$21, so
        // only shareable volumes can be rejected here.
        if (outer.volume.isShareable()
                && SharedBlockKvmBackend._access$21(SharedBlockKvmBackend$37._access$0(outer),
                        VolumeInventory.valueOf(outer.volume)).equals(VolumeProvisioningStrategy.ThinProvisioning.toString())) {
            trigger.fail(Platform.operr("shared volume not support thin provisioning"));
            // Returning after fail keeps the download from starting for a rejected volume.
            return;
        }
        BackupStorageSharedBlockKvmDownloader downloader = SharedBlockKvmBackend._access$9(
                SharedBlockKvmBackend$37._access$0(outer), msg.getBackupStorageRef().getBackupStorageUuid());
        // The source is the backup storage install path, and the destination is the install path
        // shared across these steps. The trigger is passed both as the backup and as the trigger
        // to be driven.
        downloader.downloadBits(msg.getBackupStorageRef().getInstallPath(), outer.installPath,
                LvmlockdLockingType.NULL,
                new SharedBlockKvmBackend$37$1$1(this, trigger, new AsyncBackup[0], msg, trigger));
    }

}
