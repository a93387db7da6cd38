/*
 * First step of the download chain: copies the image from its backup storage install path to the
 * flow's install path on the given host. It uses the downloader chosen by the backup storage UUID.
 * The size passed is the image's actual size, and the provisioning strategy comes from the
 * enclosing flow's tag lookup.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$26$1 extends NoRollbackFlow {
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The downloader is looked up per request, keyed by the backup storage referenced in the
        // message.
        BackupStorageMiniStorageKvmDownloader downloader = MiniStorageKvmBackend$26._access$0(flow)
                .getBackupStorageKvmDownloader(msg.getBackupStorageRef().getBackupStorageUuid());
        downloader.downloadBits(msg.getBackupStorageRef().getInstallPath(), flow.installPath, hostUuid,
                msg.getImage().getActualSize(),
                flow.getVolumeProvisioningStrategy(msg.getVolumeUuid(), msg.getPrimaryStorageUuid()),
                new MiniStorageKvmBackend$26$1$1(this, trigger, new AsyncBackup[0], msg, trigger));
    }

    MiniStorageKvmBackend$26$1(MiniStorageKvmBackend$26 flow, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.flow=flow;
        this.msg=msg;
        this.hostUuid=hostUuid;
    }

    final MiniStorageKvmBackend$26 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;
}
