package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Pulls a snapshot's chain into the destination while no VM runs the volume: the other hosts drop
 * the destination, it grows to hold the chain, then the agent merges the chain into it on the host.
 */
class SharedBlockKvmBackend$167 extends ShareFlow {
    final SharedBlockKvmBackend this$0;
    private final ReturnValueCompletion completion;
    private final String hostUuid;
    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$167(SharedBlockKvmBackend backend, ReturnValueCompletion completion, String hostUuid, PullVolumeSnapshotOnPrimaryStorageMsg msg,
            VolumeInventory volume, PullVolumeSnapshotOnPrimaryStorageReply reply) {
        this.this$0 = backend;
        this.completion = completion;
        this.hostUuid = hostUuid;
        this.msg = msg;
        this.volume = volume;
        this.reply = reply;
    }

    @Override
    public void setup() {
        flow(new SharedBlockKvmBackend$167$1(this, msg, volume, hostUuid, completion));
        flow(new SharedBlockKvmBackend$167$2(this, msg, volume, hostUuid));
        flow(new SharedBlockKvmBackend$167$3(this, msg, volume, hostUuid, completion, reply));
        done(new SharedBlockKvmBackend$167$4(this, completion, new AsyncBackup[0], completion, reply));
        error(new SharedBlockKvmBackend$167$5(this, completion, new AsyncBackup[0], completion));
    }
}
