/*
 * Flow step that asks the host agent to turn the image at the shared installPath into a volume for
 * the message's volume UUID. Its completion decides whether the chain moves on.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$25$3 extends NoRollbackFlow {
    final MiniStorageKvmBackend$25 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final String hostUuid;

    MiniStorageKvmBackend$25$3(MiniStorageKvmBackend$25 outer, DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid) {
        this.outer = outer;
        final DownloadDataVolumeToPrimaryStorageMsg msg1 = msg;
        this.msg = msg1;
        final String hostUuid1 = hostUuid;
        this.hostUuid = hostUuid1;
        super();
        // The flow name embeds the shared installPath, so this conversion step is labelled with
        // the path it works on.
        this.__name__ = String.format("convert-to-volume-%s", outer.installPath);
    }

    String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.ConvertImageToVolumeCmd cmd = new MiniStorageKvmCommands.ConvertImageToVolumeCmd();
        cmd.primaryStorageInstallPath = outer.installPath;
        // The volume group UUID comes from the backend's own inventory, not from the message as in
        // the resize step.
        cmd.vgUuid = outer.backend.getSelfInventory().getUuid();
        cmd.resourceUuid = msg.getVolumeUuid();

        // The completion receives the trigger both as its async backup and as the trigger it
        // advances or fails.
        outer.backend.commandSender.httpCall("/ministorage/image/tovolume", hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class, new MiniStorageKvmBackend$25$3$1(this, trigger, new AsyncBackup[0], trigger));
    } // End of run(FlowTrigger, Map)

}
