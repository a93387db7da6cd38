/*
 * Flow step that asks the host agent to grow the volume at the shared installPath to the image's
 * size, offline and without DRBD. The completion decides whether the chain continues.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$25$2 extends NoRollbackFlow {
    final MiniStorageKvmBackend$25 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;

    MiniStorageKvmBackend$25$2(MiniStorageKvmBackend$25 outer, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        this.outer = outer;
        final DownloadDataVolumeToPrimaryStorageMsg msg1 = msg;
        this.msg = msg1;
        final String hostUuid1 = hostUuid;
        this.hostUuid = hostUuid1;
        super();
        // The flow name embeds the shared installPath, so this resize step is labelled with the
        // path it works on.
        this.__name__ = String.format("do-resize-volume-%s", outer.installPath);
    }

    /**
     * Set once, in the constructor, after super() has run.
     */
    String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.ResizeVolumeCmd cmd = new MiniStorageKvmCommands.ResizeVolumeCmd();
        cmd.drbd = false;
        cmd.live = false;
        // The target size is the image's size, whereas the download step sizes its copy by the
        // image's actual size.
        cmd.size = msg.getImage().getSize();
        cmd.resourceUuid = msg.getVolumeUuid();
        // Takes the volume group UUID from the message's primary storage UUID. The convert step
        // takes it from the backend's own inventory instead.
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.installPath = outer.installPath;

        // the completion moves the flow on once the agent has answered
        outer.backend.commandSender.httpCall("/ministorage/volume/resize", hostUuid, cmd, MiniStorageKvmCommands.ResizeVolumeRsp.class, new MiniStorageKvmBackend$25$2$1(this, trigger, new AsyncBackup[0], trigger));
    } // End of run(FlowTrigger, Map)

}
