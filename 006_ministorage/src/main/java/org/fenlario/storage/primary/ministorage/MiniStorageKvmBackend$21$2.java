/*
 * Second step of a shared flow that builds a root volume from a cached template on one host. It
 * derives the new volume's install path and stores it on the shared flow, where the done handler
 * later reads it. It then sends a create-volume-from-cache command to that host over HTTP. run
 * never calls the trigger itself; it hands the trigger to the callback built on its last line, so
 * the chain waits for the HTTP reply.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$21$2 extends NoRollbackFlow {
    String __name__ = "create-volume-from-cache";
    final MiniStorageKvmBackend$21 shareFlow;
    private final VolumeInventory volume;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    private final String hostUuid;

    MiniStorageKvmBackend$21$2(MiniStorageKvmBackend$21 shareFlow, VolumeInventory volume,
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.shareFlow = shareFlow;
        this.volume = volume;
        this.msg = msg;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // This must be written before the command is built, because the done handler later copies
        // installPath onto the volume in the reply.
        shareFlow.installPath = shareFlow.backend.pathManager.makeVolumeInstallPath(shareFlow.backend.self.getUuid(), volume.getUuid());

        MiniStorageKvmCommands.CreateVolumeFromCacheCmd cmd = new MiniStorageKvmCommands.CreateVolumeFromCacheCmd();
        cmd.installPath = shareFlow.installPath;
        // pathInCache holds the cache location set up by the shared flow's constructor, or
        // whatever an earlier step left there.
        cmd.templatePathInCache = shareFlow.pathInCache;
        cmd.resourceUuid = volume.getUuid();
        // The primary storage uuid is sent in the vgUuid field.
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.hostUuid = hostUuid;

        shareFlow.backend.commandSender.httpCall(MiniStorageKvmCommands.CREATE_VOLUME_FROM_CACHE_PATH, hostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class,
                new MiniStorageKvmBackend$21$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
