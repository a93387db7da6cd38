/*
 * Ends the snapshot-pull flow on success by passing the reply built by earlier steps to the
 * caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$15$4 extends FlowDoneHandler {
    final SharedBlockKvmBackend$15 outer;
    private final ReturnValueCompletion completion;
    private final PullVolumeSnapshotOnPrimaryStorageReply reply;

    SharedBlockKvmBackend$15$4(SharedBlockKvmBackend$15 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, PullVolumeSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.reply = reply;
    }

    @Override
    public void handle(Map data) {
        // The flow data map is not read. The only result handed back is whatever earlier steps
        // wrote into reply, such as its size.
        completion.success(reply);
    }
}
