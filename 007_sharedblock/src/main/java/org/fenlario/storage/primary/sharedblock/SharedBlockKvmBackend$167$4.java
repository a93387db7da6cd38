/*
 * Done handler for the offline pull flow. Once the flow's steps have finished without error, it
 * completes the caller's ReturnValueCompletion with the reply object it was given at construction.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

/** The pull is done: the caller gets the reply with the destination's size. */
class SharedBlockKvmBackend$167$4 extends FlowDoneHandler {
    final SharedBlockKvmBackend$167 outer;
    private final ReturnValueCompletion completion;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$167$4(SharedBlockKvmBackend$167 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, PullVolumeSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.reply = reply;
    }

    @Override
    public void handle(Map data) {
        // The same reply object is also handed to the merge step's callback, so any field set
        // there is what the caller receives.
        completion.success(reply);
    }
}
