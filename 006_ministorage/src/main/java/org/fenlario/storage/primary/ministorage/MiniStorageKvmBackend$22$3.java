/*
 * Done handler for the second shared flow. After the steps succeed, it sets the volume's install
 * path from the create step and its format from the backend. It then hands the volume to the
 * caller's completion inside a reply.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$22$3 extends FlowDoneHandler {
    final MiniStorageKvmBackend$22 shareFlow;
    private final VolumeInventory volume;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$22$3(MiniStorageKvmBackend$22 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            VolumeInventory volume, ReturnValueCompletion completion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.volume = volume;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        // This takes the path that the create step stored on the shared flow.
        volume.setInstallPath(shareFlow.installPath);
        volume.setFormat(MiniStorageKvmBackend.getDataVolumeFormat(volume));
        reply.setVolume(volume);
        completion.success(reply);
    }
}
