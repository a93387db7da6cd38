/*
 * Workflow step that asks another host to check a volume's bits on the mini storage. It hands the
 * reply to CheckBitsCompletion, which advances or fails the trigger; run itself never calls the
 * trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeVO;

class CheckBitsFlow extends NoRollbackFlow {
    String __name__;

    /**
     * Share flow that owns this step; its volumeExists field receives the check result.
     */
    final RecoverVolumeSplitBrainShareFlow parent;
    private final HostInventory anotherHost;
    private final RecoverVolumeSplitBrainMsg msg;
    private final VolumeVO volume;
    /**
     * Passed on to CheckBitsCompletion as its async backup instead of being completed here.
     */
    private final ReturnValueCompletion completion;

    CheckBitsFlow(RecoverVolumeSplitBrainShareFlow parent, RecoverVolumeSplitBrainMsg msg, HostInventory anotherHost, VolumeVO volume, ReturnValueCompletion completion) {
        this.parent = parent;
        this.msg = msg;
        this.anotherHost = anotherHost;
        this.volume = volume;
        this.completion = completion;
        // Flow name built from the message's volume UUID; for example "v1" gives
        // check-bits-of-volume-v1.
        __name__ = String.format("check-bits-of-volume-%s", msg.getVolumeUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.CheckBitsCmd cmd = new MiniStorageKvmCommands.CheckBitsCmd();
        cmd.hostUuid = anotherHost.getUuid();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        // Install path comes from this primary storage's UUID and the volume UUID, the same helper
        // DownloadImageCacheFlow uses with an image UUID.
        cmd.path = parent.this$1.this$0.pathManager.makeVolumeInstallPath(parent.this$1.this$0.self.getUuid(), volume.getUuid());

        parent.this$1.this$0.commandSender.httpCall("/ministorage/bits/check", anotherHost.getUuid(), cmd, true, MiniStorageKvmCommands.CheckBitsRsp.class,
                new CheckBitsCompletion(this, completion, new AsyncBackup[0], trigger));
    }
}
