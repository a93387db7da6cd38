/*
 * Create step of the second shared flow. It derives the new volume's install path from the primary
 * storage uuid and the volume uuid, keeps it on the shared flow for the done handler, and sends a
 * create-volume-from-cache command to the host over HTTP. The command names the cached template by
 * pathInCache, which the download step may have replaced. run does not call the trigger itself;
 * the callback moves the chain on, or fails it, when the call answers.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$22$2 extends NoRollbackFlow {
    String __name__ = "create-volume-from-cache";
    final MiniStorageKvmBackend$22 shareFlow;
    private final VolumeInventory volume;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    private final String hostUuid;

    MiniStorageKvmBackend$22$2(MiniStorageKvmBackend$22 shareFlow, VolumeInventory volume,
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.shareFlow = shareFlow;
        this.volume = volume;
        this.msg = msg;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        shareFlow.installPath = shareFlow.backend.pathManager.makeVolumeInstallPath(shareFlow.backend.self.getUuid(), volume.getUuid());

        MiniStorageKvmCommands.CreateVolumeFromCacheCmd cmd = new MiniStorageKvmCommands.CreateVolumeFromCacheCmd();
        cmd.installPath = shareFlow.installPath;
        cmd.templatePathInCache = shareFlow.pathInCache;
        cmd.resourceUuid = volume.getUuid();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.hostUuid = hostUuid;

        shareFlow.backend.commandSender.httpCall(MiniStorageKvmCommands.CREATE_VOLUME_FROM_CACHE_PATH, hostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class,
                new MiniStorageKvmBackend$22$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
