/*
 * Third step: asks the host agent over HTTP to turn the downloaded image at the flow's install
 * path into the volume. The callback then advances or fails the chain.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$26$3 extends NoRollbackFlow {
    String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.ConvertImageToVolumeCmd cmd = new MiniStorageKvmCommands.ConvertImageToVolumeCmd();
        cmd.primaryStorageInstallPath = flow.installPath;
        // The volume group UUID comes from the backend's own inventory, while the resize step
        // takes it from the message's primary storage UUID.
        cmd.vgUuid = MiniStorageKvmBackend$26._access$0(flow).getSelfInventory().getUuid();
        cmd.resourceUuid = msg.getVolumeUuid();

        MiniStorageKvmBackend$26._access$0(flow).commandSender
                .httpCall("/ministorage/image/tovolume", hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class,
                new MiniStorageKvmBackend$26$3$1(this, trigger, new AsyncBackup[0], trigger));

    }

    MiniStorageKvmBackend$26$3(MiniStorageKvmBackend$26 flow, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.flow=flow;
        this.msg=msg;
        this.hostUuid=hostUuid;
        // Named after installPath like the resize step, giving each step a distinct name for the
        // same volume.
        __name__ = String.format("convert-to-volume-%s", flow.installPath);
    }

    final MiniStorageKvmBackend$26 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;
}
