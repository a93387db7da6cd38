/*
 * Handles the agent's answer to the offline merge command. On success it copies the reported
 * actual size into the pull reply and advances the flow. On failure it fails the flow with the
 * agent's error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$15$3$1 extends ReturnValueCompletion<SharedBlockKvmCommands.OfflineMergeSnapshotRsp> {
    final SharedBlockKvmBackend$15$3 outer;
    private final FlowTrigger trigger;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$15$3$1(SharedBlockKvmBackend$15$3 outer, AsyncBackup backup, AsyncBackup[] backups, PullVolumeSnapshotOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.trigger = trigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.OfflineMergeSnapshotRsp returnValue) {
        // The size is set before trigger.next(), so steps and handlers that run after this one see
        // the merged size.
        reply.setSize(returnValue.getActualSize());
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
