/*
 * Second step: asks the host agent over HTTP to resize the volume at the flow's install path,
 * offline and without drbd. The callback then decides whether the chain continues.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$26$2 extends NoRollbackFlow {
    String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.ResizeVolumeCmd cmd = new MiniStorageKvmCommands.ResizeVolumeCmd();
        cmd.drbd = false;
        cmd.live = false;
        // The target is the image size, not the actual size the download step passed.
        cmd.size = msg.getImage().getSize();
        cmd.resourceUuid = msg.getVolumeUuid();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.installPath = flow.installPath;

        MiniStorageKvmBackend$26._access$0(flow).commandSender
                .httpCall("/ministorage/volume/resize", hostUuid, cmd, MiniStorageKvmCommands.ResizeVolumeRsp.class,
                new MiniStorageKvmBackend$26$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    MiniStorageKvmBackend$26$2(MiniStorageKvmBackend$26 flow, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.flow=flow;
        this.msg=msg;
        this.hostUuid=hostUuid;
        // The step name is built from installPath, so the enclosing flow must already have
        // installPath set when this step is constructed.
        __name__ = String.format("do-resize-volume-%s", flow.installPath);
    }

    final MiniStorageKvmBackend$26 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;
}
