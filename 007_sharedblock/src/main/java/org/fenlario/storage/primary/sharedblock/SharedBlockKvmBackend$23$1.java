/*
 * First step of a data-volume download flow. It rejects thin provisioning for shareable volumes.
 * Otherwise it copies the image from the backup storage named in the request to the enclosing
 * install path and hands the outcome to SharedBlockKvmBackend$23$1$1.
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

class SharedBlockKvmBackend$23$1 extends NoRollbackFlow {
    final SharedBlockKvmBackend$23 enclosing;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;

    SharedBlockKvmBackend$23$1(SharedBlockKvmBackend$23 enclosing, DownloadDataVolumeToPrimaryStorageMsg msg) {
        this.enclosing = enclosing;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Because of the short-circuit, the provisioning lookup runs only for shareable volumes; a
        // non-shareable volume goes straight to the download.
        if(enclosing.volume.isShareable() && this.enclosing.backend.getSharedVolumeProvisioning(VolumeInventory.valueOf(this.enclosing.volume)).equals(VolumeProvisioningStrategy.ThinProvisioning.toString())) {
            trigger.fail(Platform.operr("shared volume not support thin provisioning"));
        } else {
            BackupStorageSharedBlockKvmDownloader downloader = this.enclosing.backend.getBackupStorageKvmDownloader(this.msg.getBackupStorageRef().getBackupStorageUuid());
            // The trigger is passed both as the completion's backup and as the trigger it
            // advances, and the copy uses LvmlockdLockingType.NULL.
            downloader.downloadBits(this.msg.getBackupStorageRef().getInstallPath(), this.enclosing.installPath, LvmlockdLockingType.NULL, new SharedBlockKvmBackend$23$1$1(this, trigger, new AsyncBackup[0], this.msg, trigger));
        }

    }
}
