/*
 * Flow step that copies image bits from backup storage to the shared installPath on the chosen
 * host. It never calls the trigger itself and leaves moving the chain on to its completion.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$25$1 extends NoRollbackFlow {
    final MiniStorageKvmBackend$25 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;

    MiniStorageKvmBackend$25$1(MiniStorageKvmBackend$25 outer, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        this.outer = outer;
        final DownloadDataVolumeToPrimaryStorageMsg msg1 = msg;
        this.msg = msg1;
        final String hostUuid1 = hostUuid;
        this.hostUuid = hostUuid1;
        super();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Picks the downloader by the backup storage UUID taken from the message's backup storage
        // reference.
        BackupStorageMiniStorageKvmDownloader dw = outer.backend.getBackupStorageKvmDownloader(msg.getBackupStorageRef().getBackupStorageUuid());
        // Copies from the backup storage install path, sized by the image's actual size. The
        // trigger is passed twice, once as the completion's async backup and once as the trigger
        // it advances.
        dw.downloadBits(msg.getBackupStorageRef().getInstallPath(), outer.installPath, hostUuid, msg.getImage().getActualSize(), outer.getVolumeProvisioningStrategy(msg.getVolumeUuid(), msg.getPrimaryStorageUuid()), new MiniStorageKvmBackend$25$1$1(this, trigger, new AsyncBackup[0], msg, trigger));
    } // End of run(FlowTrigger, Map)

}
