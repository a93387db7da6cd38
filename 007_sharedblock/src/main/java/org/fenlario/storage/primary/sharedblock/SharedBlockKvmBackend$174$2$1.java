/*
 * Completion for the offline-commit agent call. On success it stores the agent's actual size in
 * the shared commit reply and then advances the flow. On failure it fails the flow with the same
 * error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$174$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.OfflineCommitSnapshotRsp> {
    SharedBlockKvmBackend$174$2$1(SharedBlockKvmBackend$174$2 parent, AsyncBackup backup, AsyncBackup[] backups,
            CommitVolumeSnapshotOnPrimaryStorageReply reply, FlowTrigger trigger) {
        outer = parent;
        this.reply = reply;
        this.trigger = trigger;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$174$2 outer;
    
    private final CommitVolumeSnapshotOnPrimaryStorageReply reply;
    
    private final FlowTrigger trigger;

    @Override
    public void success(SharedBlockKvmCommands.OfflineCommitSnapshotRsp returnValue) {
        // The size is set before next(), because the done handler later sends this same reply
        // object to the caller.
        reply.setSize(returnValue.getActualSize());
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
