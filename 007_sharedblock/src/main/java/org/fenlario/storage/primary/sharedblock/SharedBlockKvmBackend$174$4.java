/*
 * Done handler for the commit flow. When the flow finishes without error, it passes the shared
 * reply, including any size the offline-commit step set, to the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$174$4 extends FlowDoneHandler {
    SharedBlockKvmBackend$174$4(SharedBlockKvmBackend$174 parent, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion, CommitVolumeSnapshotOnPrimaryStorageReply reply) {
        outer = parent;
        this.completion = completion;
        this.reply = reply;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$174 outer;
    
    private final ReturnValueCompletion completion;
    
    private final CommitVolumeSnapshotOnPrimaryStorageReply reply;

    public void handle(Map data) {
        // This is the same reply object the steps filled in; no new reply is built here.
        completion.success(reply);
    }
}
