/*
 * Builds the shared-flow chain that downloads a data volume from backup storage onto a primary
 * storage host and answers the request. The constructor fixes the install path from the primary
 * storage and volume UUIDs. setup then registers three steps in order, plus a done handler that
 * returns reply and an error handler that fails the completion. Steps and handlers reach
 * installPath and reply through this object, so both are shared state for the whole chain.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeSystemTags;

class MiniStorageKvmBackend$25 extends ShareFlow {
    private final String hostUuid;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final ReturnValueCompletion completion;
    /**
     * Handed unchanged to the caller by the done handler, so every field the caller sees must be
     * set on it before the flow finishes.
     */
    final DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
    final String installPath;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$25(MiniStorageKvmBackend backend, DownloadDataVolumeToPrimaryStorageMsg msg, ReturnValueCompletion completion, String hostUuid) {
        super();
        this.backend=backend;
        this.hostUuid=hostUuid;
        this.msg=msg;
        this.completion=completion;
        installPath= backend.pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), msg.getVolumeUuid());
    }

    /**
     * A tag on the volume wins over one on the primary storage; with neither, thick provisioning
     * is used. A tag token that names no enum constant makes valueOf throw
     * IllegalArgumentException.
     */
    public VolumeProvisioningStrategy getVolumeProvisioningStrategy(String volUuid, String spUuid) {
        if (VolumeSystemTags.VOLUME_PROVISIONING_STRATEGY.hasTag(volUuid, VolumeVO.class)) {
            return VolumeProvisioningStrategy.valueOf(VolumeSystemTags.VOLUME_PROVISIONING_STRATEGY.getTokenByResourceUuid(volUuid, VolumeVO.class, VolumeSystemTags.VOLUME_PROVISIONING_STRATEGY_TOKEN));
        }
        if (VolumeSystemTags.PRIMARY_STORAGE_VOLUME_PROVISIONING_STRATEGY.hasTag(spUuid, PrimaryStorageVO.class)) {
            return VolumeProvisioningStrategy.valueOf(VolumeSystemTags.PRIMARY_STORAGE_VOLUME_PROVISIONING_STRATEGY
                            .getTokenByResourceUuid(spUuid, PrimaryStorageVO.class, VolumeSystemTags.PRIMARY_STORAGE_VOLUME_PROVISIONING_STRATEGY_TOKEN));
        }
        return VolumeProvisioningStrategy.ThickProvisioning;
    }


    @Override
    public void setup() {
        String flowAbortKey = String.format("download-bits-for-volume-%s", msg.getVolumeUuid());


        flow(new MiniStorageKvmBackend$25$1(this, msg, hostUuid));

        flow(new MiniStorageKvmBackend$25$2(this, msg, hostUuid));

        flow(new MiniStorageKvmBackend$25$3(this, msg, hostUuid));

        done(new MiniStorageKvmBackend$25$4(this, completion, new AsyncBackup[0], completion));

        error(new MiniStorageKvmBackend$25$5(this, completion, new AsyncBackup[0], completion));
    }
}
